/*
 * Use case that triggers a remote config fetch; it takes no input and returns no value.
 */
package app.startup

import app.config.RemoteConfig
import usecase.UseCase

class FetchRemoteConfigUseCase(private val remoteConfig: RemoteConfig) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        remoteConfig.fetch()
    }
}
