/*
 * Hosts the Compose UI and passes notification data from launch and new intents into the view
 * model. If a known drawable cannot be loaded, it records the failure, shows a toast and closes
 * itself after three seconds instead of building the UI. Otherwise it redraws the whole content
 * each time the stored theme changes. Incrementing a Compose state counter on each new intent
 * makes the content read the reminder flag again.
 */
package com.jalnenex.breeze

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalnenex.breeze.core.preferences.AppTheme
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.unsetIndex
import app.prefs.AppThemeStore
import app.presentation.BreezeApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import theme.BreezeTheme

/**
 * The entry point of the application
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var themeManager: AppThemeStore

    private lateinit var viewModel: MainActivityViewModel

    /**
     * Compose state used only as a recomposition trigger; its value itself is ignored.
     */
    private var newIntentCount by mutableStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must exist before handleIntent, which calls into it.
        viewModel = ViewModelProvider(this)[MainActivityViewModel::class.java]
        intent?.let { handleIntent(it) }

        if (!hasDrawableResources()) {
            FirebaseCrashlytics.getInstance().recordException(NoDrawablesException())
            Toast.makeText(this, R.string.init_failed, Toast.LENGTH_LONG).show()
            // The delay lets the toast be seen before the activity closes; the early return means
            // no content is ever set.
            lifecycleScope.launch {
                delay(3000)
                finish()
            }
            return
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        lifecycleScope.launch {
            // Collection starts at CREATED and is cancelled when the lifecycle drops below it;
            // each theme emission calls setContent again and replaces the whole composition.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                themeManager.observeTheme().onEach { theme ->
                    setContent {
                        BreezeTheme(darkTheme = theme == AppTheme.DARK) {
                            Surface(color = MaterialTheme.colors.background) {
                                // The pending flag is read when content is set and again
                                // whenever a new intent is delivered to the running activity.
                                val reminderPending = newIntentCount.let { viewModel.getReminderPending() }
                                BreezeApp( reminderPending, onBackPressedDispatcher)
                            }
                        }
                    }
                }.launchIn(this)
            }
        }

    }

    /**
     * Handles intents delivered to an already running activity; onCreate only sees the launching
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
            newIntentCount++
        }
    }

    override fun onResume() {
        super.onResume()
        // Check token expire every time the activity resumes
        viewModel.checkTokenExpiration()
    }

    private fun handleIntent(intent: Intent) {
        // Using the sentinel as the default means a missing extra returns it, so only a real id is
        // logged.
        val unsetId = Int.unsetIndex
        val notificationId = intent.getIntExtra("notification_id", unsetId)

        if (notificationId != unsetId) {
            viewModel.logNotificationOpened(notificationId)
        }

        // Once set, the flag stays true: nothing in the view model clears it.
        if (intent.getBooleanExtra("check_up_notification", false)) {
            viewModel.setReminderPending()
        }
    }

    /**
     * Any exception while loading counts as missing resources, and a warning is logged whenever
     * the result is false.
     */
    private fun hasDrawableResources() = try {
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.sound_on,
            null
        ) != null
    } catch (exception: Exception) {
        false
    }.also {
        if (!it) {
            Logger.warn("No drawable resources detected inside app")
        }
    }

    private class NoDrawablesException : Throwable()
}
