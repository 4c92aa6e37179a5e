/*
 * Passes the id and passed flag from a PassParam to the repository's saveInsightShow, with no
 * other checks or changes.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import pass.params.PassParam
import usecase.UseCase

class SaveInsightShowUseCase(private val repository: ChildhoodTraumaRepository) :
    UseCase<PassParam, Unit>() {
    override suspend fun run(param: PassParam) =
        repository.saveInsightShow(param.id, param.passed)
}
