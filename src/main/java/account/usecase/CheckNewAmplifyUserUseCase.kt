package account.usecase

import app.logger.Logger
import app.preferences.UserPreferences
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.kotlin.core.Amplify
import usecase.UseCase

/**
 * Checks whether a user has an Amplify profile and determines if they are new.
 *
 * This use case queries the Amplify backend to check if the current user
 * already has a profile. If no profile exists, the user is considered new.
 *
 * This use case depends on [UserPreferences] to get the current user's ID
 * for querying the Amplify backend.
 *
 * @property userPreferences Used to get the current user's ID
 */
class CheckNewAmplifyUserUseCase(
    private val userPreferences: UserPreferences
) : UseCase<Unit, Boolean>() {

    /**
     * Executes the check for new user status.
     *
     * @param unit A Unit parameter (not used, but required for UseCase contract)
     * @return `true` if the user is new (no existing profile), `false` if they have a profile.
     *         Returns `false` in case of an error.
     */
    override suspend fun execute(unit: Unit): Boolean {
        // This defaults to false, so a thrown query reports an existing user, and
        // BaseSignInUseCase then syncs instead of creating a profile.
        var newAmplifyUser = false
        try {
            val response = Amplify.API.query(
                ModelQuery.get(
                    AmplifyUserProfile::class.java,
                    userPreferences.getId()
                )
            )
            // A response with no profile for the stored id is the only path that returns true.
            if (response.data == null) {
                newAmplifyUser = true
            }
        } catch (e: Exception) {
            Logger.d(e, "Query failed")
        }
        return newAmplifyUser
    }
}
