/*
 * Sends the user's new name to the Amplify profile record, building the rest of the record from
 * stored preferences. It runs only when the expiration check reports unexpired auth, and a failed
 * check counts as expired through getOrDefault(false). The mutation result arrives later through
 * the two companion callbacks, which only log. execute returns without waiting for them.
 */
package account.usecase

import usecase.UseCase
import app.common.EMPTY
import app.logging.Logger
import app.preferences.UserPreferences
import app.result.getOrDefault
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile

class UpdateUserNameOnAmplifyUseCase(
    private val userPreferences: UserPreferences,
    private val checkTokenExpirationUseCase: CheckTokenExpirationUseCase
) : UseCase<String, Unit>() {

    companion object {
        private fun onUpdateSuccess(response: GraphQLResponse<AmplifyUserProfile>) {
            Logger.e("Amplify Update a post")
        }

        private fun onUpdateError(error: ApiException) {
            Logger.d(error, "Amplify Update failed")
        }
    }

    override suspend fun execute(params: String) {
        val isAuthNotExpired = checkTokenExpirationUseCase.invoke(Unit).getOrDefault(false)
        if (isAuthNotExpired) {
            // A socialId that does not parse as an Int is sent as 0, and the nickname is always
            // sent as an empty string.
            val item = AmplifyUserProfile.builder()
                .ssoId(userPreferences.socialId.toIntOrNull() ?: 0)
                .email(userPreferences.email)
                .defaultImageIndex(userPreferences.defaultImageIndex)
                .userNickname(String.EMPTY)
                .name(params)
                .id(userPreferences.getId())
                .build()
            Amplify.API.mutate(ModelMutation.update(item), ::onUpdateSuccess, ::onUpdateError)
        }
    }
}
