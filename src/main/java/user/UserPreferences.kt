package user

typealias UserPreferences = app.preferences.UserPreferences
