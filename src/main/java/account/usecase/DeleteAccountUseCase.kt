/*
 * Deletes the account of the user held in UserPreferences in two stages: an Amplify GraphQL
 * mutation removes the user's data by id, then AccountRepository deletes the account with the
 * stored token and social id. Local data and the Amplify profile image are cleared only when the
 * repository reports true, and every other path returns false.
 */
package account.usecase

import app.result.getOrDefault
import account.AccountRepository
import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.Amplify
import userdata.UserPreferences
import logging.Logger
import preferences.AppPreferences

class DeleteAccountUseCase(
    private val userPreferences: UserPreferences,
    private val accountRepository: AccountRepository,
    private val checkTokenExpirationUseCase: CheckTokenExpirationUseCase,
    private val deleteAmplifyProfileImageUseCase: DeleteAmplifyProfileImageUseCase,
    preferences: AppPreferences,
    setAuthBlockUseCase: SetAuthBlockUseCase
) : BaseLogoutUseCase<Unit, Boolean>(preferences, userPreferences, setAuthBlockUseCase, accountRepository) {

    private fun buildDeleteUserRequest(userId: String): GraphQLRequest<String> {
        val query = "mutation deleteUser(\$userId: ID!) { deleteUserData(userId: \$userId)}"

        val variables = mapOf("userId" to userId)

        return SimpleGraphQLRequest(query, variables, String::class.java, GsonVariablesSerializer())
    }

    override suspend fun run(params: Unit): Boolean {
        // Nothing is attempted unless the token check yields true; a failed check counts as false.
        if (checkTokenExpirationUseCase(Unit).getOrDefault(false)) {
            try {
                val response = Amplify.API.query(buildDeleteUserRequest(userPreferences.userId))

                if (!response.hasErrors()) {
                    // A failed repository result maps to null and then to false, as does false
                    // itself, so only true triggers the cleanup.
                    return accountRepository.deleteAccount(userPreferences.getToken(), userPreferences.socialId).getOrNull().also {
                        if (it == true) {
                            clearLocalUserData()
                            deleteAmplifyProfileImageUseCase(Unit)
                        }
                    } ?: false
                } else {
                    return false
                }
            } catch (error: Exception) {
                // Any exception from the query, the deletion or the cleanup is logged here and the
                // method falls through to false.
                Logger.log("Amplify Query failed$error")
            }
        }
        return false
    }
}
