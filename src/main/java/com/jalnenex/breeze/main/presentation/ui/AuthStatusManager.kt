/*
 * Keeps an observable login flag seeded from app preferences and re-reads it whenever a "sign_out"
 * broadcast arrives. The receiver is registered in the constructor against the application
 * context. isAuthorized asks the use case directly and never touches the cached flag.
 */
package com.jalnenex.breeze.main.presentation.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.AppPreferences
import app.result.getOrDefault
import app.usecase.IsLoggedInUseCase

class AuthStatusManager(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
) {

    /**
     * Later changes in preferences are not seen until refreshStatus runs.
     */
    private val authStatus = MutableStateFlow(appPreferences.readAuthStatus())

    init {
        registerSignOutReceiver()
    }
    private fun registerSignOutReceiver() {
        val signOutFilter = IntentFilter("sign_out")

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "sign_out" -> {
                        refreshStatus()
                    }
                }
            }
        }
        // On Android 13 and later the flag is passed explicitly, and "exported" lets other apps
        // send this action too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                application,
                receiver,
                signOutFilter,
                ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            application.registerReceiver(receiver, signOutFilter)
        }
    }

    /**
     * A failed result counts as not logged in.
     */
    suspend fun isAuthorized(): Boolean = checkIsAuthorizedUseCase(Unit).getOrDefault(false)

    fun getAuthStatus() = authStatus

    /**
     * Called by the receiver, and callable directly after writing the preference.
     */
    fun refreshStatus() {
        authStatus.value = appPreferences.readAuthStatus()
    }


}
