/*
 * Streams one user mood from the repository and wraps each emission in Result.Success.
 */
package app.mood.usecase

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mood.model.UserMood
import mood.repository.MoodRepository
import usecase.FlowUseCase

class GetUserMoodUseCase(
    private val repository: MoodRepository,
) : FlowUseCase<String, UserMood>() {
    /**
     * The params string is forwarded unchanged as the lookup id, and blank ids are not rejected
     * here.
     */
    override suspend fun execute(params: String): Flow<Result<UserMood>> =
        repository.getUserMood(id = params).map { result ->
            Result.Success(result)
        }
}
