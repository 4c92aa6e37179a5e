/*
 * Passes a source and name unchanged to the router's source-entry navigation.
 */
package app.main.nav

class TrackingEventForwarder(private val router: AppRouter) {
    fun forwardEvent(source: String, name: String) = router.navigateToSourceEntry(source, name)
}
