/*
 * Reports a placement to the analytics tracker as a PlaceEvent named after the placement,
 * lowercased under UK locale rules.
 */
package app.analytics6

import analytics2.AnalyticsTracker
import com.jalnenex.breeze.meltabex.analytics.entity.MeltabexPlacement
import events.PlaceEvent
import java.util.Locale

class PlacementAnalytics(private val analytics: AnalyticsTracker) {
    fun trackPlacement(place: MeltabexPlacement) {
        analytics.trackEvent(PlaceEvent(place.name.lowercase(Locale.UK)))
    }
}
