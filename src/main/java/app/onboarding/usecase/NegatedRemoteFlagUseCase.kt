/*
 * Returns true unless the remote config reports the flag as disabled through isFlagDisabled().
 */
package app.onboarding.usecase

import app.config.RemoteConfig
import usecase.UseCase

class NegatedRemoteFlagUseCase(private val remoteConfig: RemoteConfig) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return !remoteConfig.isFlagDisabled()
    }
}
