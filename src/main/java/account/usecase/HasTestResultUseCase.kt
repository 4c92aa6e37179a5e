package account.usecase

import app.auth2.AuthSession
import config.RemoteConfig
import usecase.UseCase

/**
 * Represents the use case responsible for determining whether the current
 * authenticated user has access to displaying test results.
 *
 * This use case performs the following steps:
 *  1. Retrieves the authentication data from [AuthSession].
 *  2. Checks if test result data is present.
 *  3. Verifies, via [RemoteConfig], whether showing test results is enabled.
 *
 * A user can view test results only when both conditions are satisfied:
 * - They have test result data available.
 * - Remote configuration allows displaying test results.
 *
 * Example usage:
 * ```
 * val canView = hasTestResultUseCase(Unit)
 * ```
 */
class HasTestResultUseCase(
    private val authRepository: AuthSession,
    private val remoteConfig: RemoteConfig
) : UseCase<Unit, Boolean>() {

    /**
     * Executes the use case logic.
     *
     * @param unit A dummy [Unit] parameter since no input values are required.
     * @return `true` if the user is allowed to see test results, otherwise `false`.
     */
    override suspend fun execute(unit: Unit): Boolean {
        // Retrieve authentication data for the current session.
        val params = authRepository.getAuthData()

        // User has test result data AND remote config enables showing it.
        return params?.testResultData != null &&
                remoteConfig.isTestResultEnabled
    }
}
