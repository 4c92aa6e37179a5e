/*
 * Signs a user in through a social provider, stores the returned session, and for a new Amplify
 * profile fetches the provider photo and uploads it. execute runs the provider sign-in, reads
 * unexpired auth data and passes it to the inherited persistUser. It then checks the inherited
 * newAmplifyUser flag to decide whether to load the photo and whether to log the profile-image
 * event. Sign-in analytics are logged on every successful path.
 */
package account.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.analytics.AnalyticsHelper
import app.auth2.AuthManager
import app.common.EMPTY
import app.preferences.UserPreferences
import app.resources.BitmapUtils
import app.account.sync.SyncWithAmplifyUseCase
import com.jalnenex.auth_base.domain.AuthType
import java.io.BufferedInputStream
import java.net.URL
import logging.Logger

class SocialSignInInUseCase(
    private val context: Context,
    private val authManager: AuthManager,
    private val userPreferences: UserPreferences,
    private val uploadAmplifyImageUseCase: UploadAmplifyProfileImageUseCase,
    private val analyticsHelper: AnalyticsHelper,
    checkNewAmplifyUserUseCase: CheckNewAmplifyUserUseCase,
    resetAuthBlockUseCase: ResetAuthBlockUseCase,
    syncWithAmplifyUseCase: SyncWithAmplifyUseCase,
    checkWebPurchaseUseCase: CheckWebPurchaseUseCase
) : BaseSignInUseCase<SocialSignInInUseCase.Params, Boolean>(
    userPreferences = userPreferences,
    resetAuthBlockUseCase = resetAuthBlockUseCase,
    checkNewAmplifyUserUseCase = checkNewAmplifyUserUseCase,
    syncWithAmplifyUseCase = syncWithAmplifyUseCase,
    checkWebPurchaseUseCase = checkWebPurchaseUseCase
) {
    data class Params(
        val type: AuthType,
        val source: String,
        val logType: String,
    )

    /**
     * Downloads the photo, decodes it, scales it to 100x100 and saves it to a file. A failure at
     * any step is logged and swallowed, so a bad photo never fails the sign-in.
     */
    private suspend fun loadUserImage(url: String) {
        try {
            val imageBmp = Bitmap.createScaledBitmap(
                BufferedInputStream(URL(url).openConnection().getInputStream()).use { BitmapFactory.decodeStream(it) },
                100, 100, true
            )

            val uri = BitmapUtils.saveBitmapToFile(context, imageBmp)
            val path = uri?.path ?: String.EMPTY
            // An empty path means no file URI was produced, so neither the preference nor the
            // upload is touched.
            if (path.length > 0) {
                userPreferences.saveProfileImagePath(path)
                // The upload reads the path from preferences, so the path must be saved first.
                uploadAmplifyImageUseCase.invoke(Unit)
            }
        } catch (e: Exception) {
            Logger.d(e, "Image loading error")
        }
    }

    override suspend fun execute(params: Params): Boolean {
        // A failed Result and a null value both count as a failed sign-in.
        val signInResult = authManager.signIn(params.type).getOrNull() ?: false
        if (!signInResult) return false
        // Without unexpired auth data nothing is persisted.
        val authData = authManager.getNotExpiredAuthData() ?: return false

        // Social accounts store an empty password, and each missing provider field becomes an
        // empty string.
        persistUser(
            email = authData.email ?: String.EMPTY,
            password = String.EMPTY,
            uid = authData.uuid ?: String.EMPTY,
            accessToken = authData.accessData?.token ?: String.EMPTY,
            refreshToken = authData.accessData?.refreshToken ?: String.EMPTY,
            socialId = authData.id ?: String.EMPTY,
            firstName = authData.firstName ?: String.EMPTY,
            socialType = params.type.name
        )

        if (newAmplifyUser) {
            authData.photoUrl?.let { loadUserImage(it) }
        }

        // Any type other than GOOGLE is labelled "fb".
        val socialName = if (params.type == AuthType.GOOGLE) "google" else "fb"
        // The default avatar stays when the provider gave no photo URL.
        val isDefaultAvatar = authData.photoUrl == null

        analyticsHelper.logSignIn(
            type = params.source,
            email = userPreferences.email,
            socialName = socialName,
            isDefaultAvatar = isDefaultAvatar,
            source = params.logType
        )

        if (newAmplifyUser) {
            analyticsHelper.logProfileImage(
                type = params.source,
                email = userPreferences.email,
                socialName = socialName,
                isDefaultAvatar = isDefaultAvatar
            )
        }

        return true
    }
}
