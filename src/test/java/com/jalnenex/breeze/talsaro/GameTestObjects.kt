package com.jalnenex.breeze.talsaro

import analytics2.AnalyticsTracker
import android.app.Application
import android.os.Looper
import app.analytics8.AnalyticsEvents
import app.prefs.GamesPreferences
import com.jalnenex.breeze.talsaro.presentation.info.TalsaRoInfoViewModel
import com.jalnenex.breeze.talsaro.presentation.main.TalsaRoGameViewModel
import com.jalnenex.breeze.talsaro.presentation.result.TalsaRoResultViewModel
import app.usecase.SendDailyTaskBroadcastUseCase
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import sound.HapticSoundEffects
import java.time.Duration

/** Records the analytics events sent, with their parameters. */
class GameEvents : AnalyticsTracker {
    val sent = mutableListOf<Pair<String, Map<String, String>>>()
    override fun logEvent(eventName: String, params: Map<String, String>) { sent += eventName to params }
    override fun logSimpleEvent(eventName: String) { sent += eventName to emptyMap() }
}

/** The game's collaborators as the game graph joins them. */
internal class GameObjects(val context: Application) {
    val settings = GamesPreferences(context)
    val events = GameEvents()
    private val sounds = HapticSoundEffects(context)
    private val analytics = AnalyticsEvents(events)

    fun info() = TalsaRoInfoViewModel(sounds, settings, analytics, SendDailyTaskBroadcastUseCase(context))
    fun game(source: String = "dashboard") = TalsaRoGameViewModel(source, context, settings, sounds, analytics)
    fun result(score: Int) = TalsaRoResultViewModel(score, settings, sounds, analytics)
}

/**
 * Runs the main looper and its delayed tasks until [condition] holds. A chain stays active for 4 s
 * of wall-clock time, so real time passes too.
 */
fun awaitMain(condition: () -> Boolean) {
    repeat(400) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    fail("timed out")
}
