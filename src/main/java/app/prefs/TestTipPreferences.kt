/*
 * Backs the TestTipStore tip number with a private shared-preferences file named test_preferences,
 * passing -1 as the property's default.
 */
package app.prefs

import android.content.Context
import app.common.lazyNone
import app.preferences2.PreferenceProperty
import app.test.TestTipStore

class TestTipPreferences(private val context: Context): TestTipStore {
    private val preferences by lazyNone {
        context.getSharedPreferences("test_preferences", Context.MODE_PRIVATE)
    }

    override var testTipNumber by PreferenceProperty(preferences, "test_tip_number", -1)
}
