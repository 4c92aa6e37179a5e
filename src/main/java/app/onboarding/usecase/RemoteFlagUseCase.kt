/*
 * Reports whether the remote config flag is enabled, taking no input parameters.
 */
package app.onboarding.usecase

import app.config.RemoteConfig
import usecase.UseCase

class RemoteFlagUseCase(private val remoteConfig: RemoteConfig) : UseCase<Unit, Boolean>() {
    override suspend fun run(params: Unit): Boolean {
        return remoteConfig.isFlagEnabled()
    }
}
