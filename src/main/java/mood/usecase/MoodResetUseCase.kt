/*
 * Resets the stored mood flag by writing false to MoodPreferences and returns nothing.
 */
package mood.usecase

import mood.preferences.MoodPreferences
import usecase.UseCase

class MoodResetUseCase(
    private val moodPreferences: MoodPreferences,
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        moodPreferences.writeMood(false)
    }
}
