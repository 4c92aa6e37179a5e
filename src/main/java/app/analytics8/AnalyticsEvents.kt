/*
 * Wraps an AnalyticsTracker so callers can report game and screen events. Each method builds one
 * event object from its arguments and passes it straight to trackEvent. No state is kept between
 * calls and no call order is required. Integer arguments such as score, id, level and hearts are
 * turned into decimal strings before they go into an event.
 */
package app.analytics8

import analytics.events.ContinuePressedEvent
import analytics.events.ExitPressedEvent
import analytics.events.FcGameOverEvent
import analytics.events.GameCancelEvent
import analytics.events.GameCompleteEvent
import analytics.events.GameFinishEvent
import analytics.events.GameStartEvent
import analytics.events.GameStartedEvent
import analytics.events.LevelCompletedEvent
import analytics.events.LevelStartedEvent
import analytics.events.PausePressedEvent
import analytics.events.RestartPressedEvent
import analytics2.AnalyticsTracker
import com.jalnenex.breeze.talsaro.analytics.entity.SourceType

class AnalyticsEvents(private val analytics: AnalyticsTracker) {
    fun logSource(source: SourceType) {
        analytics.trackEvent(ExitPressedEvent(source))
    }

    /**
     * The best score arrives as text and is passed through unchanged, while score and id are
     * converted: score 120 and id 3 become "120" and "3".
     */
    fun logBestScore(score: Int, id: Int, bestScore: String, source: String) {
        analytics.trackEvent(FcGameOverEvent(score.toString(), id.toString(), bestScore, source))
    }

    fun logScore(score: Int, id: Int, source: String) {
        analytics.trackEvent(LevelCompletedEvent(score.toString(), id.toString(), source))
    }

    /**
     * The level comes first and the hearts second, so level 4 with 2 hearts becomes the strings
     * "4" and "2".
     */
    fun logCounts(level: Int, hearts: Int) {
        analytics.trackEvent(LevelStartedEvent(level.toString(), hearts.toString()))
    }

    fun logLevel(level: String) {
        analytics.trackEvent(PausePressedEvent(level))
    }

    fun logSourceShown(source: SourceType) {
        analytics.trackEvent(RestartPressedEvent(source))
    }

    fun logStart() {
        analytics.trackEvent(GameStartEvent())
    }

    fun logSourceId(source: String) {
        analytics.trackEvent(GameStartedEvent(source))
    }

    fun logComplete() {
        analytics.trackEvent(GameCompleteEvent())
    }

    fun logCancel() {
        analytics.trackEvent(GameCancelEvent())
    }

    fun logFinish() {
        analytics.trackEvent(GameFinishEvent())
    }

    fun logContinue() {
        analytics.trackEvent(ContinuePressedEvent())
    }
}
