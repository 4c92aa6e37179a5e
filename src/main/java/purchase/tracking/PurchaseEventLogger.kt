/*
 * Sets up flushing of pending in-app purchase events, but only when the billing library's Purchase
 * class can be found, a logger instance exists and the logger's enabled flag is set. Every method
 * first returns early if CrashGuard reports this object as crashing, and hands any Throwable to
 * handleThrowable. The scheduled and immediate paths both end in flushPurchaseEvents, which
 * persists the events and then clears the pending ones.
 */
package purchase.tracking

import android.content.Context
import safety.CrashGuard.handleThrowable
import safety.CrashGuard.isObjectCrashing

object PurchaseEventLogger {
    private fun flushPurchaseEvents() {
        if (isObjectCrashing(this)) return
        try {
            AppEventsQueue.persistEvents(
                AppEventLogger.pendingEvents,
                AppEventLogger.persistedEvents,
            )
            // Clearing runs only after persistEvents returns, so if persisting throws, the events
            // stay pending for a later flush.
            AppEventLogger.pendingEvents.clear()
        } catch (t: Throwable) {
            handleThrowable(t, this)
        }
    }

    @JvmStatic
    fun trackInAppPurchases(context: Context) {
        if (isObjectCrashing(this)) return
        try {
            // A missing Purchase class ends setup before any logger is fetched.
            if (BillingClassChecker.findClass("com.android.billingclient.api.Purchase") == null) return
            val logger = AppEventLogger.getInstance(context)
            if (logger == null) return

            if (AppEventLogger.enabledFlag.get()) {
                // shouldUseQueue decides whether the flush goes through scheduleFlush or flushNow,
                // both under the tag "inapp".
                if (AppEventsQueue.shouldUseQueue()) {
                    logger.scheduleFlush("inapp") { flushInAppEventsQueued() }
                } else {
                    logger.flushNow("inapp") { flushInAppEventsNow() }
                }
            }
        } catch (t: Throwable) {
            handleThrowable(t, this)
        }

    }
    private fun flushInAppEventsQueued() {
        if (isObjectCrashing(this)) return
        try {
            flushPurchaseEvents()
        } catch (t: Throwable) {
            handleThrowable(t, this)
        }

    }

    private fun flushInAppEventsNow() {
        if (isObjectCrashing(this)) return
        try {
            flushPurchaseEvents()
        } catch (t: Throwable) {
            handleThrowable(t, this)
        }

    }


}
