/*
 * Runs the profile sync only when the token check reports the token as not expired, and otherwise
 * returns without syncing.
 */
package app.account.sync

import account.usecase.CheckTokenExpirationUseCase
import app.result.getOrDefault
import usecase.UseCase

class SyncWithAmplifyUseCase(
    private val syncProfileUseCase: SyncProfileUseCase,
    private val tokenNotExpiredUseCase: CheckTokenExpirationUseCase
) : UseCase<Unit, Unit>() {

    override suspend fun run(parameters: Unit) {
        // With a default of false, a check that gives no value counts as expired, so the sync is
        // skipped.
        val isTokenNotExpired = tokenNotExpiredUseCase(Unit).getOrDefault(false)

        if (!isTokenNotExpired) return

        syncProfileUseCase(Unit)
    }
}
