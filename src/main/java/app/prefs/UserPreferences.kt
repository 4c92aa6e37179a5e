/*
 * Stores user account fields in the private user_preferences shared-preferences file for the
 * UserStore interface. Most fields are PreferenceProperty delegates with empty-string, boolean or
 * Int.unsetIndex() defaults. First name, last name and phone are write-only setters that call
 * edit() and apply() directly.
 */
package app.prefs

import android.content.Context
import app.common.empty
import app.common.lazyNone
import app.common.unsetIndex
import app.preferences2.PreferenceProperty
import app.user.UserStore

class UserPreferences(private val context: Context): UserStore {
    private val preferences by lazyNone {
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
    }

    override var uuid by PreferenceProperty(preferences,"user_id", String.empty())
    override var ssoId by PreferenceProperty(preferences,"user_sso_id", String.empty())
    override var userName by PreferenceProperty(preferences,"user_name", String.empty())
    override var userImage by PreferenceProperty(preferences,"user_image", String.empty())
    override var userEmail by PreferenceProperty(preferences,"user_email", String.empty())
    override var userPassword by PreferenceProperty(preferences,"user_password", String.empty())
    override var userToken by PreferenceProperty(preferences,"user_token", String.empty())
    override var refreshToken by PreferenceProperty(preferences,"refresh_token", String.empty())
    /**
     * imageSynced gets true as its default, while the other flag, newUser, gets false.
     */
    override var imageSynced by PreferenceProperty(preferences,"user_image_synced", true)
    override var defaultImageIndex by PreferenceProperty(preferences,"user_image_default", Int.unsetIndex())
    override var signInType by PreferenceProperty(preferences,"user_sign_in_type", String.empty())
    override var newUser by PreferenceProperty(preferences, "key_user_new", false)

    /**
     * Each setter opens its own editor, so three calls make three separate edits. apply() updates
     * the in-memory preferences at once and writes to disk in the background. No member of this
     * class reads these keys back.
     */
    override fun setFirstName(firstName: String) {
        preferences.edit().putString("user_first_name", firstName).apply()
    }

    override fun setLastName(lastName: String) {
        preferences.edit().putString("user_last_name", lastName).apply()
    }

    override fun setPhone(phone: String) {
        preferences.edit().putString("user_phone", phone).apply()
    }
}
