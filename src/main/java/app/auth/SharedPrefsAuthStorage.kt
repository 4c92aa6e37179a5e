/*
 * Stores one AuthData object as a JSON string in private SharedPreferences named by
 * sharedPrefsKey. load must be called first to supply the Gson and logger. Until then, saves are
 * silently skipped and reads return null. Each save overwrites the previous entry, and clearing
 * removes it.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import app.auth2.AuthSession
import com.jalnenex.auth_base.domain.entities.AuthData
import com.google.gson.Gson

class SharedPrefsAuthStorage(context: Context,
							 private val sharedPrefsKey: String = "AlAuth.Preferences",
): AuthSession {
	/**
	 * Opened on first use, so constructing the object does not touch storage.
	 */
	private val prefs: SharedPreferences by lazy { context.getSharedPreferences(sharedPrefsKey, Context.MODE_PRIVATE) }
	private var gson: Gson? = null
	private var logger: ((className: String, msg: String) -> Unit)? = null

	override fun load(logger: (className: String, msg: String) -> Unit, gson: Gson) {
		this.gson = gson
		this.logger = logger
	}

	override fun saveAuthData2(data: AuthData) {
		logger?.invoke("AuthSharedPrefs", "saveAuthData called")
		val jsonString = gson?.toJson(data)
		if (jsonString != null) {
			logger?.invoke("AuthSharedPrefs", "jsonString length = ${jsonString.length}")
			// apply writes asynchronously and reports no failure back to this method.
			prefs.edit()
				.putString(DATA_KEY, jsonString)
				.apply()
		} else {
			logger?.invoke("AuthSharedPrefs", "can't save data, gson dependency is null")
		}
	}

	override fun getAuthData(): AuthData? {
		logger?.invoke("AuthSharedPrefs", "getSavedAuthData called")
		if (gson != null) {
			val jsonString = prefs.getString(DATA_KEY, null)
			logger?.invoke("AuthSharedPrefs", "jsonString length = ${jsonString?.length}")
			// A missing entry gives null without calling Gson.
			return jsonString?.let { gson?.fromJson(it, AuthData::class.java) }.also {
				logger?.invoke("AuthSharedPrefs", "getSavedAuthData found = ${it != null}")
			}
		} else {
			logger?.invoke("AuthSharedPrefs", "can't get savedDta, gson dependency is null")
			return null
		}
	}

	override fun clearAuthData() {
		logger?.invoke("AuthSharedPrefs", "resetAuthData called")
		prefs.edit().remove(DATA_KEY).apply()
	}

	companion object {
		// Fixed key, independent of sharedPrefsKey
		private const val DATA_KEY = "AlAuth.Preferences.AuthData"
	}
}
