/*
 * Resets mood preferences by marking the first card as not yet shown.
 */
package app.mood.usecase

import app.mood.domain.MoodPreferences
import usecase.UseCase

class ResetPreferencesUseCase(
    private val preferences: MoodPreferences
) : UseCase<Unit, Unit>() {

    override suspend fun execute(param: Unit) {
        // Only this flag is reset; other preferences stay untouched.
        preferences.setFirstCardShown(false)
    }
}
