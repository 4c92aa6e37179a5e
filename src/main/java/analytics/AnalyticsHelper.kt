/*
 * Turns each account-page action into one named event for the shared tracker. Every public method
 * hands its values to send as key pairs. send converts each value to a string, so Booleans reach
 * the tracker as "true" or "false".
 */
package analytics

import analytics2.AnalyticsTracker
import com.jalnenex.breeze.account.analytics.entity.ProfileAction

/**
 * The account pages' analytics: each call sends one event with its values to the app's tracker.
 */
class AnalyticsHelper(private val tracker: AnalyticsTracker) {

    /**
     * associate keeps only the last value if a key repeats. Each value goes through toString
     * before it is logged.
     */
    private fun send(name: String, vararg params: Pair<String, Any>) =
        tracker.logEvent(name, params.associate { (key, value) -> key to value.toString() })

    fun trackScreenEvent(screenName: String, eventName: String, screenState: String) =
        send(eventName, "screen" to screenName, "screen_state" to screenState)

    fun trackSourceChanged(source: String, screenState: String) =
        send("auth_source", "source" to source, "screen_state" to screenState)

    fun trackAuthAttempt(source: String, authType: String, isSocialAuth: Boolean) =
        send("auth_attempt", "source" to source, "type" to authType, "social" to isSocialAuth)

    /**
     * The email is passed into the event parameters exactly as given.
     */
    fun trackAuthResult(source: String, email: String, authType: String, isNewAccount: Boolean, screenState: String) =
        send("auth_result", "source" to source, "email" to email, "type" to authType,
            "new_account" to isNewAccount, "screen_state" to screenState)

    fun trackAccountCreated(source: String, email: String, authType: String, hasImage: Boolean) =
        send("account_created", "source" to source, "email" to email, "type" to authType, "has_image" to hasImage)

    fun logSignIn(type: String, email: String, socialName: String, isDefaultAvatar: Boolean, source: String) =
        send("sign_in", "type" to type, "email" to email, "social" to socialName,
            "default_avatar" to isDefaultAvatar, "source" to source)

    fun logProfileImage(type: String, email: String, socialName: String, isDefaultAvatar: Boolean) =
        send("profile_image", "type" to type, "email" to email, "social" to socialName, "default_avatar" to isDefaultAvatar)

    /**
     * Sent with no pairs, so the tracker receives an empty parameter map.
     */
    fun onAccountDeleted() = send("account_deleted")

    fun onLogout(email: String, isWebUser: Boolean, userId: String) =
        send("logout", "email" to email, "web_user" to isWebUser, "user_id" to userId)

    /**
     * Three methods share the profile_action event and are told apart by the action value; only a
     * name change also carries the old and new names.
     */
    fun onNameChanged(oldName: String, newName: String) =
        send("profile_action", "action" to ProfileAction.NAME_CHANGED.action, "old_name" to oldName, "new_name" to newName)

    fun onProfileImageSaved() = send("profile_action", "action" to ProfileAction.PHOTO_UPDATED.action)

    fun onProfileImageDeleted() = send("profile_action", "action" to "photo_deleted")
}
