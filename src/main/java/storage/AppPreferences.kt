package storage

typealias AppPreferences = com.jalnenex.breeze.core.preferences.AppPreferences
