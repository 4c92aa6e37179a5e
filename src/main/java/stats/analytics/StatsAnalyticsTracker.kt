/*
 * Turns stats screen enum values and list positions into analytics events and sends each one
 * through the given tracker's trackEvent.
 */
package stats.analytics

import analytics2.AnalyticsTracker
import com.jalnenex.breeze.stats.domain.entity.Direction
import com.jalnenex.breeze.stats.domain.entity.JoyDownState
import com.jalnenex.breeze.stats.domain.entity.StatSection
import com.jalnenex.breeze.stats.domain.entity.StatsMode
import java.util.Locale
import stats.analytics.events.JoyDownEvent
import stats.analytics.events.StatDayEvent
import stats.analytics.events.StatSectionEvent
import stats.analytics.events.StatsModeEvent

class StatsAnalyticsTracker(private val analytics: AnalyticsTracker) {
    fun trackJoyDownState(state: JoyDownState) {
        // Enum names are lowercased with a fixed Locale.UK, so the sent value does not depend on
        // the device locale; a constant named SOME_STATE would be sent as some_state.
        analytics.trackEvent(JoyDownEvent(state.name.lowercase(Locale.UK)))
    }

    fun trackStatsMode(mode: StatsMode) {
        analytics.trackEvent(StatsModeEvent(mode.name.lowercase(Locale.UK)))
    }

    /**
     * Both the section and the direction go into one event, each lowercased the same way as the
     * single-value events.
     */
    fun trackStatSection(statsItem: StatSection, direction: Direction) {
        analytics.trackEvent(
            StatSectionEvent(
                statSection = statsItem.name.lowercase(Locale.UK),
                direction = direction.name.lowercase(Locale.UK),
            )
        )
    }

    fun trackPosition(position: Int) {
        // The position is sent as the raw Int, with no conversion or range check.
        analytics.trackEvent(StatDayEvent(position = position))
    }
}
