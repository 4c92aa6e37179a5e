/*
 * Streams the repository's feeling list and re-emits each update wrapped in Result.Success, so
 * collectors get a new list whenever the repository emits one.
 */
package app.mood.usecase

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mood.model.MoodFeeling
import mood.repository.FeelingRepository
import usecase.FlowUseCase

class GetFeelingsUseCase(
    private val repository: FeelingRepository,
) : FlowUseCase<Unit, List<MoodFeeling>>() {
    override suspend fun execute(params: Unit): Flow<Result<List<MoodFeeling>>> =
        repository.getFeelings().map { Result.Success(it) }
}
