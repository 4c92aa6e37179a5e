/*
 * Forwards each report event to the repository's reportError and adds no handling of its own.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import report.ReportEvent
import usecase.UseCase

class ReportErrorUseCase(private val repository: ChildhoodTraumaRepository) :
    UseCase<ReportEvent, Unit>() {
    override suspend fun run(param: ReportEvent) = repository.reportError(param)
}
