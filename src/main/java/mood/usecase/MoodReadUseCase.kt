/*
 * Returns the stored mood flag read from MoodPreferences; the use case takes no input.
 */
package mood.usecase

import mood.preferences.MoodPreferences
import usecase.UseCase

class MoodReadUseCase(
    private val moodPreferences: MoodPreferences,
) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return moodPreferences.readMood()
    }
}
