package userdata

typealias UserPreferences = app.preferences.UserPreferences
