/*
 * Runs sign-in and keeps the stored session and the api listener's headers in step. On
 * construction, the session store and the sign-in implementation receive the logger and Gson, and
 * api.onFailure gets headers built from any unexpired stored auth data. signIn picks a URL by
 * provider and runs the sign-in on the IO dispatcher. It then either saves valid auth data and
 * passes new headers, or clears the store and passes null.
 */
package app.auth2

import android.util.Log
import app.auth.AuthApiV1
import app.errors.AuthError
import com.jalnenex.auth_base.domain.AuthType
import com.jalnenex.auth_base.domain.entities.AuthData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Headers as HttpHeaders
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AuthManager(
        private val appId: String,
        private val logger: (String, String) -> Unit = defaultLogger,
        private val apiHostUrl: String = apiUrl,
        private val gson: Gson = defaultGson,
        httpClient: HttpClient = defaultHttpClient,
        private val api: AuthErrorListener = AuthApiV1(
                apiHostUrl,
                gson,
                httpClient,
                logger
        ),
        private val preferences: AuthSession,
        private val signInImpl: AbsSignIn
) {

    /**
     * The form AppModule.provideSdkConfig builds it in: the session store and the web sign-in.
     */
    constructor(appId: String, authStorage: AuthSession, webViewSignIn: AbsSignIn) :
            this(appId = appId, preferences = authStorage, signInImpl = webViewSignIn)

    /**
     * Loading comes first, so the session already has the logger and Gson when
     * getNotExpiredAuthData reads it just below.
     */
    init {
        listOf(
                preferences,
                signInImpl,
        ).forEach {
            it.load(logger, gson)
        }
        api.onFailure(
                headers(appId, getNotExpiredAuthData())
        )

        logger(AuthManager.TAG, "initialized")
    }

    /**
     * Only these two type strings count as a completed sign-in; any other type is treated as
     * invalid.
     */
    private fun isValidAuthData(authData: AuthData): Boolean {
        return authData.let {
            it.type == "BASENJI_ID.SIGN_IN" || it.type == "BASENJI_ID.SIGN_UP"
        }
    }

    private suspend fun performSignIn(type: AuthType): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // Google and Facebook use the test-provider URLs; every other type uses the plain
                // sign-in URL.
                val authUrl = when (type) {
                    AuthType.GOOGLE -> testGoogleSignInUrl
                    AuthType.FACEBOOK -> testFacebookSignInUrl
                    else -> getSignInUrl()
                }
                val signInResult = signInImpl.invokeSignIn(
                        authUrl,
                        mapOf(
                                "BA-Client-ID" to appId
                        )
                )
                // A successful result carrying null or invalid data still returns success, but
                // with false, after the session is cleared and null is handed to api.onFailure.
                if (signInResult.isSuccess) {
                    val authData = signInResult.getOrNull()
                    if (authData != null && isValidAuthData(authData)) {
                        logger(AuthManager.TAG, "savedAuthData")
                        preferences.saveAuthData2(authData)
                        api.onFailure(headers(appId, authData))
                    } else {
                        preferences.clearAuthData()
                        api.onFailure(null)
                    }
                    Result.success(authData != null && isValidAuthData(authData))
                } else {
                    // A failed sign-in, including the offline Connectivity case from invokeSignIn,
                    // is wrapped again in AuthError.Failure with the original exception as its
                    // cause.
                    Result.failure(AuthError.Failure(signInResult.exceptionOrNull()))
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // The exception itself is kept as the failure's cause.
                Result.failure(AuthError.Failure(exception))
            }
        }
    }

    suspend fun signIn(type: AuthType): Result<Boolean> {
        logger(
                AuthManager.TAG,
                "signIn called"
        )
        return performSignIn(type)
    }

    /**
     * Returns stored data only while its expiry is in the future, and an expiry equal to now
     * counts as expired because after is strict. Data without an expiry yields null but stays
     * stored, while expired data is also cleared from the store.
     */
    fun getNotExpiredAuthData(): AuthData? {
        val authData = preferences.getAuthData()
        val authDataExpiredAt = authData?.accessData?.expiredAt
                ?: return null

        val now = Date()
        Log.d("Bug.Expiration", "getNotExpiredAuthData authData = $authData, now = $now")
        val authDataNotExpired = authDataExpiredAt.after(now)
        return if (authDataNotExpired) {
            Log.d("Bug.Expiration", "$now before $authDataExpiredAt")
            authData
        } else {
            Log.d("Bug.Expiration", "$now after $authDataExpiredAt")
            preferences.clearAuthData()
            null
        }
    }

    companion object {
        private const val TAG = "AlAuth"
        /**
         * baseUrl is a compile-time constant, so it is inlined here even though it is declared
         * below.
         */
        private val apiUrl = "$baseUrl/api/v1"
        private const val baseUrl = "https://sso.example"

        private val signInUrl = "$baseUrl/users/sign_in"
        private val testFacebookSignInUrl = "$signInUrl?source=test&provider=facebook"
        private val testGoogleSignInUrl = "$signInUrl?source=test&provider=google"
        private val defaultLogger: (String, String) -> Unit = { tag, message ->
            Log.d(tag, message)
        }

        private val defaultGson = GsonBuilder().registerTypeAdapter(Date::class.java, DateAdapter()).create()
        private val defaultHttpClient = HttpClient.Builder().build()

        fun getSignInUrl() = signInUrl

        private fun bearer(token: String?) = token?.let { "Bearer $it" }

        /**
         * With no token, Authorization is sent with an empty value rather than left out; for
         * example, token abc gives "Bearer abc".
         */
        private fun headers(clientId: String, authData: AuthData?): HttpHeaders {
            val authorization = bearer(authData?.accessData?.token).orEmpty()
            return HttpHeaders.headersOf(
                    "Authorization",
                    authorization,
                    "BA-Client-ID",
                    clientId
            )
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so both methods synchronize on this one shared
     * instance. The pattern writes Z as a literal, so the zone is set to UTC to make that suffix
     * true.
     */
    private class DateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
        private val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US
        )
                .apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

        @Synchronized
        override fun serialize(
                src: Date?,
                type: Type,
                jsonSerializationContext: JsonSerializationContext
        ): JsonElement? {
            return src?.let { JsonPrimitive(dateFormat.format(it)) }
        }

        @Synchronized
        override fun deserialize(
                jsonElement: JsonElement,
                type: Type,
                jsonDeserializationContext: JsonDeserializationContext
        ): Date? {
            return try {
                // A ParseException is rethrown as JsonParseException so Gson reports it as a JSON
                // error.
                dateFormat.parse(jsonElement.asString)
            } catch (exception: ParseException) {
                throw JsonParseException(exception)
            }
        }
    }
}
