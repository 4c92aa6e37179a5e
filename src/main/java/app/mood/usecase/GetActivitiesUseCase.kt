/*
 * Streams the repository's activity list and wraps each emission as a success result.
 */
package app.mood.usecase

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mood.data.FeelingRepository
import mood.model.MoodActivity
import usecase.FlowUseCase

class GetActivitiesUseCase(
    private val repository: FeelingRepository
) : FlowUseCase<Unit, List<MoodActivity>>() {

    override suspend fun execute(param: Unit): Flow<Result<List<MoodActivity>>> {
        // Every emitted list becomes Result.Success; this mapping itself never produces a failure
        // value.
        return repository.getActivities()
            .map { Result.Success(it) }
    }
}
