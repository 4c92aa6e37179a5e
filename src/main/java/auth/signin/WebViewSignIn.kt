/*
 * Runs web sign-in by launching AuthActivity through the latest resumed activity's result
 * launcher, then suspending until that launcher's flow returns a JSON string, which Gson turns
 * into AuthData. load must run first, because it starts the main-thread coroutine that keeps
 * currentLauncher in step with launcherFlow. Until a launcher is known, signInRequest returns a
 * failure at once.
 */
package auth.signin

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.auth.OfflineAwareAuthCall
import com.jalnenex.auth_android.R
import com.jalnenex.auth_android.presentation.AuthActivity
import com.jalnenex.auth_base.domain.entities.AuthData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resumeWithException

/**
 * Sign-in implementation using WebView for authentication.
 * Tracks the current auth launcher provided by AuthLauncherRegistry.
 *
 * @param launcherProvider Registry that provides auth launchers for activities
 * @param postMessageKey Key used for WebView JavaScript communication
 * @param offlineErrorHandler Optional handler for offline errors
 */
class WebViewSignIn(
    context: Context,
    offlineErrorHandler: () -> Unit = createOfflineErrorHandler(context),
    private val postMessageKey: String = "Android",
    private val launcherProvider: AuthLauncherRegistry
) : OfflineAwareAuthCall(context, offlineErrorHandler) {

    /**
     * Written only by the collector started in load; null means sign-in cannot start.
     */
    private var currentLauncher: AuthLauncher? = null
    /**
     * Main dispatcher, so the launcher collector and the result waiter run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun load(logger: (String, String) -> Unit, gson: Gson) {
        super.load(logger, gson)
        // A state flow never completes, so this collector runs for as long as the scope is active.
        coroutineScope.launch {
            launcherProvider.launcherFlow.collect {
                currentLauncher = it
            }
        }
    }

    override suspend fun signInRequest(url: String, headers: Map<String, String>): Result<AuthData> {
        logger?.invoke("AndroidSignInImpl", "call invokeSignInImpl")
        return try {
            // Bridges the launcher callback to this suspend call. It resumes either at once with a
            // missing-launcher failure, or later from the waiter below.
            suspendCancellableCoroutine { continuation ->
                val launcher = currentLauncher
                    ?: return@suspendCancellableCoroutine continuation.resume(
                        Result.failure(AuthException.MissingValue("launcher")),
                        { Result.failure<AuthData>(it) }
                    )

                val intent = AuthActivity
                    .createIntent(appContext, url, headers, postMessageKey)
                // The result flow has no replay, so the waiter below must already be collecting
                // when the activity returns, or the result is lost.
                launcher.activityLauncher.launch(intent)

                // Suspends in coroutineScope, without blocking the thread, until the activity
                // delivers its result.
                coroutineScope.launch {
                    try {
                        val result = launcher.authDataFlow.first()

                        Log.d("Bug.Expiration", "string from activity = ${if (result.isSuccess) "<redacted>" else null}")

                        // A success carries the raw JSON string, which Gson parses into AuthData;
                        // a missing Gson instance yields MissingValue("gson").
                        val parseResult = if (result.isSuccess) {
                            gson
                                ?.let {
                                    val parsedResult = it.fromJson(result.getOrThrow(), AuthData::class.java)
                                    Log.d("Bug.Expiration", "parsedResult = <redacted>")
                                    Result.success(parsedResult)
                                }
                                ?: Result.failure(AuthException.MissingValue("gson"))
                        } else {
                            // The result is a failure here, so exceptionOrNull is non-null. Its
                            // exception, for example MissingValue("activity's result") after a
                            // cancel, is passed on.
                            Result.failure(result.exceptionOrNull()!!)
                        }

                        continuation.resume(parseResult, { Result.failure<AuthData>(it) })
                    } catch (e: Exception) {
                        // A Gson parse error, for example, is rethrown at the suspension point.
                        // The outer catch converts only AuthException into a Result, so other
                        // exceptions reach the caller.
                        continuation.resumeWithException(e)
                    }
                }
            }
        } catch (e: AuthException) {
            logger?.invoke("AndroidSignInImpl", "invokeSignInImpl throws ${e.message}")
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Posts to the main looper, so the returned handler can show its long toast when invoked
         * from any thread.
         */
        fun createOfflineErrorHandler(context: Context): () -> Unit = {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    context,
                    R.string.unknown_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
