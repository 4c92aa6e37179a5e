/*
 * Fetches the AmplifyUserProfile for the stored user id with a GraphQL model query, but only after
 * the token check yields true. It then copies the profile's name and default image index into
 * UserPreferences, storing null fields as an empty name or Int.unsetIndex. A null profile leaves
 * the preferences unchanged, and query errors are only logged.
 */
package account.usecase

import app.common.empty
import app.common.unsetIndex
import app.result.getOrDefault
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.kotlin.core.Amplify
import userdata.UserPreferences
import logging.Logger
import usecase.UseCase

class LoadUserProfileUseCase(
        private val userPreferences: UserPreferences,
        private val tokenExpirationUseCase: CheckTokenExpirationUseCase
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
        // A failed token check counts as false, so no query is made.
        if (tokenExpirationUseCase(Unit).getOrDefault(false)) {
            try {
                val response = Amplify.API.query(ModelQuery.get(AmplifyUserProfile::class.java, userPreferences.userId))
                val userProfile = response.data

                if (userProfile != null) {
                    val name = userProfile.name ?: String.empty
                    userPreferences.userName = name

                    val defaultImageIndex = userProfile.defaultImageIndex ?: Int.unsetIndex
                    userPreferences.defaultImageIndex = defaultImageIndex
                }
            } catch (error: Exception) {
                Logger.d(error, "Query failed")
            }
        }
    }
}
