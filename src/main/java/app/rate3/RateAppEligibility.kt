/*
 * Decides whether the rate dialog may appear: only when the rate flow is not yet completed and the
 * stored last-shown session differs from the current session.
 */
package app.rate3

import app.result.SessionProvider
import preferences.AppPreferences

class RateAppEligibility(
    private val appPreferences: AppPreferences,
    private val sessionProvider: SessionProvider,
) {
    fun shouldShowRateDialog(): Boolean {
        val alreadyRated = appPreferences.isRateFlowCompleted()
        val shownThisSession = appPreferences.lastRateDialogSession() == sessionProvider.currentSession()

        return !alreadyRated && !shownThisSession
    }
}
