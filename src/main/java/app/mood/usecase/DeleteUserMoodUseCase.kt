/*
 * Deletes a user mood, identified by the string parameter, through the mood repository.
 */
package app.mood.usecase

import mood.repository.MoodRepository
import usecase.UseCase

class DeleteUserMoodUseCase(
    private val repository: MoodRepository,
) : UseCase<String, Unit>() {

    override suspend fun execute(param: String) {
        return repository.deleteUserMood(param)
    }
}
