/*
 * Logs the request, counts new moods in preferences, then stores the mood through the repository.
 */
package app.mood.usecase

import app.logging.Logger
import mood.model.UserMood
import mood.repository.MoodPreferences
import mood.repository.MoodRepository
import usecase.UseCase

class SaveUserMoodUseCase(
    private val repository: MoodRepository,
    private val preferences: MoodPreferences,
) : UseCase<SaveUserMoodUseCase.Params, Unit>() {
    data class Params(
        val activity: UserMood,
        val edit: Boolean,
    )

    override suspend fun execute(params: Params) {
        Logger.log(params.toString())
        /**
         * Edits leave the counter alone, so it grows by one only for each new entry: two new saves
         * and one edit add two.
         */
        if (!params.edit) {
            preferences.counter += 1
        }
        repository.saveUserMood(params.activity)
    }
}
