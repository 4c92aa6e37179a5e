/*
 * Provides a delegated property bound to one SharedPreferences key, supporting Boolean, String,
 * Int, Float and Long. Reads choose the getter from the type of the default value, and writes
 * choose the putter from the type of the new value. Any other type throws
 * IllegalArgumentException.
 */
package app.preferences2

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferenceProperty<TValue>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: TValue
) : ReadOnlyProperty<Any?, TValue> {

    /**
     * With a default of 0, getInt is used, and SharedPreferences throws ClassCastException if the
     * key holds another type. A null String falls back to the default.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): TValue =
        when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is String -> preferences.getString(key, defaultValue) ?: defaultValue
            is Int -> preferences.getInt(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type")
        } as TValue

    @SuppressLint("ApplySharedPref")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: TValue) {
        // The inner apply is Kotlin's scope function and the outer one is Editor.apply, which
        // writes asynchronously. A null or unsupported value throws before anything is written.
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }.apply()
    }
}
