/*
 * Keeps mood-screen onboarding state and usage counters in the private SharedPreferences file
 * "mood_prefs", exposing them through the domain MoodPreferences interface. Each interface
 * property is delegated to a PreferenceProperty bound to one key and its default.
 */
package app.mood.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.lazyNone
import app.preferences2.PreferenceProperty

class MoodPreferences(
    private val context: Context
) : app.mood.domain.MoodPreferences {

    /**
     * The handle is opened on first read of preferences, and the PreferenceProperty initializers
     * below read it, so the file is opened while this object is constructed.
     */
    private val preferencesLazy = lazyNone {
        context.getSharedPreferences(
            "mood_prefs",
            Context.MODE_PRIVATE
        )
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private val firstFlowTutorialPref = PreferenceProperty(
        preferences,
        "first_flow_bottom_sheet",
        true
    )

    override var needShowFirstFlowTutorial: Boolean by firstFlowTutorialPref

    private val firstAddedCardPref = PreferenceProperty(
        preferences,
        "first_added_card",
        true
    )

    override var needShowFirstAddedCardAnimation: Boolean by firstAddedCardPref

    /**
     * Tutorial flags default to true, meaning show, and counters default to 0 until a value is
     * stored.
     */
    private val addTapCountPref = PreferenceProperty(
        preferences,
        "add_tap_count",
        0
    )

    override var addTapCount: Int by addTapCountPref

    private val entryCountPref = PreferenceProperty(
        preferences,
        "entry_count",
        0
    )
    override var entryCount: Int by entryCountPref
}
