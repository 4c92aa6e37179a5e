package account.usecase

import account.*
import app.account.sync.SyncWithAmplifyUseCase
import app.common.empty
import app.logger.Logger
import app.preferences.UserPreferences
import app.result.getOrDefault
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.kotlin.core.Amplify
import com.jalnenex.auth_base.domain.AuthType
import usecase.UseCase

/**
 * Base class for use cases that handle post-sign-in persistence and sync operations.
 */
abstract class BaseSignInUseCase<T, U: Any>(
    private val userPreferences: UserPreferences,
    private val resetAuthBlockUseCase: ResetAuthBlockUseCase,
    private val checkNewAmplifyUserUseCase: CheckNewAmplifyUserUseCase,
    private val syncWithAmplifyUseCase: SyncWithAmplifyUseCase,
    private val checkWebPurchaseUseCase: CheckWebPurchaseUseCase,
) : UseCase<T, U>() {
    /**
     * Flag indicating whether the current user is new to Amplify.
     */
    protected var newAmplifyUser: Boolean = false
        /**
         * Only this class sets the flag. Subclasses read it after persistUser to tell whether a
         * profile was created or synced.
         */
        private set

    /**
     * Saves user profile data to AWS Amplify for new users.
     *
     * @param email User's email address
     * @param name User's display name
     * @param ssoId User's SSO identifier
     * @param id User's unique identifier
     * @param defaultImageIndex Index of the default profile image
     */
    private suspend fun saveProfileToAmplify(
        email: String,
        name: String,
        ssoId: String,
        id: String,
        defaultImageIndex: Int
    ) {
        // ssoId must hold an integer. toInt() runs outside the try below, so a non-numeric value
        // throws out of persistUser before any reset or purchase check.
        val profile = AmplifyUserProfile.builder()
            .ssoId(ssoId.toInt())
            .email(email)
            .defaultImageIndex(defaultImageIndex)
            .userNickname(String.empty)
            .name(name)
            .id(id)
            .build()

        // A failed create is only logged, and sign-in continues without a remote profile.
        try {
            val response = Amplify.API.mutate(ModelMutation.create(profile))
            val created = response.data
            Logger.e("Amplify Profile Created with id: " + created.id)
        } catch (e: Exception) {
            Logger.d(e, "Amplify Profile Create Failed")
        }
    }

    /**
     * Persists user information to local storage and synchronizes with Amplify.
     *
     * This method handles the complete sign-in flow including:
     * - Storing user data locally
     * - Creating user profile in Amplify (for new users)
     * - Syncing existing user data
     * - Resetting authentication state
     * - Checking for web purchases
     *
     * @param email User's email address
     * @param token Authentication token
     * @param id User's unique identifier
     * @param firstName User's first name
     * @param lastName User's last name
     * @param ssoId SSO identifier
     * @param phone Phone number (optional)
     * @param name Full name (optional)
     * @param loginType Authentication type (optional, defaults to EMAIL)
     * @param skipSync Whether to skip cloud synchronization (optional)
     */
    suspend fun persistUser(
        email: String,
        token: String,
        id: String,
        firstName: String,
        lastName: String,
        ssoId: String,
        phone: String = String.empty,
        name: String = String.empty,
        loginType: String = AuthType.EMAIL.name,
        skipSync: Boolean = false
    ) {
        // Preferences are written before the check because CheckNewAmplifyUserUseCase reads the id
        // from userPreferences.
        userPreferences.setName(name)
        userPreferences.setEmail(email)
        userPreferences.setToken(token)
        userPreferences.setPhone(phone)
        userPreferences.setFirstName(firstName)
        userPreferences.setLastName(lastName)
        userPreferences.setSsoId(ssoId)
        userPreferences.setId(id)
        userPreferences.setLoginType(loginType)
        userPreferences.setSkipSync(skipSync)
        // When skipSync is set, the new-user path is taken without a query. A failed check counts
        // as not new, so a sync runs instead of a create.
        newAmplifyUser = skipSync || checkNewAmplifyUserUseCase(Unit).getOrDefault(false)
        if (newAmplifyUser) {
            saveProfileToAmplify(
                email = email,
                name = name,
                ssoId = ssoId,
                id = id,
                defaultImageIndex = userPreferences.getDefaultImageIndex()
            )
        } else {
            syncWithAmplifyUseCase(Unit)
        }
        resetAuthBlockUseCase(Unit)
        // With skipSync, the web purchase check is skipped, but the profile create and auth reset
        // above still run.
        if (skipSync)
            return
        checkWebPurchaseUseCase(userPreferences.getEmail())
    }

    /**
     * The log-in's form: the account server's uuid is the user's id, its id the sso id.
     */
    suspend fun persistUser(email: String, password: String, uuid: String, token: String, refreshToken: String, userId: String) =
        persistAccount(email, password, uuid, token, refreshToken, userId)

    /**
     * The social sign-in's form: the provider's user, with the sign-in type.
     */
    suspend fun persistUser(
        email: String, password: String, uid: String, accessToken: String, refreshToken: String, socialId: String,
        firstName: String, socialType: String
    ) = persistAccount(email, password, uid, accessToken, refreshToken, socialId, firstName = firstName, loginType = socialType)

    /**
     * The new account's form: its image (a local path) becomes the profile image, and a new account
     * has no profile to sync yet.
     */
    suspend fun persistUser(
        email: String, password: String, uid: String, token: String, refreshToken: String, id: String,
        image: String, name: String, isNewAccount: Boolean
    ) {
        if (image.isNotEmpty()) userPreferences.saveProfileImagePath(image)
        persistAccount(email, password, uid, token, refreshToken, id, name = name, skipSync = isNewAccount)
    }

    private suspend fun persistAccount(
        email: String, password: String, uuid: String, token: String, refreshToken: String, ssoId: String,
        firstName: String = String.empty, name: String = String.empty, loginType: String = AuthType.EMAIL.name,
        skipSync: Boolean = false
    ) {
        userPreferences.password = hashPassword(password)
        userPreferences.refreshToken = refreshToken
        persistUser(email, token, uuid, firstName, String.empty, ssoId, name = name, loginType = loginType, skipSync = skipSync)
    }
}
