/*
 * Returns true only when some mood has been recorded and the prompt was not dismissed.
 */
package app.mood.usecase

import mood.repository.MoodPreferences
import usecase.UseCase

class CanShowPromptUseCase(
    private val preferences: MoodPreferences,
): UseCase<Unit, Boolean>() {
    override suspend fun execute(params: Unit): Boolean =
        preferences.hasAnyMood && !preferences.promptDismissed
}
