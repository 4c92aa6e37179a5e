/*
 * Fetches activity templates from the feeling repository as a map from string keys to activity
 * lists.
 */
package app.mood.usecase

import mood.data.FeelingRepository
import mood.model.MoodActivity
import usecase.UseCase
import kotlinx.coroutines.Dispatchers

/**
 * Hands Dispatchers.Default to the UseCase base instead of using its default argument.
 */
class GetActivityTemplatesUseCase(
    private val repository: FeelingRepository,
) : UseCase<Unit, Map<String, List<MoodActivity>>>(Dispatchers.Default) {

    override suspend fun execute(param: Unit): Map<String, List<MoodActivity>> {
        return repository.getActivityTemplates()
    }
}
