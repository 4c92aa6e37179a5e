package account

import app.preferences.UserPreferences

/*
 * The getter/setter forms under which the account code reads and writes the user's stored values
 * (Kotlin calls a property's accessors only by the property's name).
 */
fun UserPreferences.getUserName(): String = userName
fun UserPreferences.setUserName(name: String) { userName = name }
fun UserPreferences.getUserEmail(): String = userEmail
fun UserPreferences.getEmail(): String = userEmail
fun UserPreferences.setEmail(email: String) { userEmail = email }
fun UserPreferences.getUserImage(): String = userImage
fun UserPreferences.setUserImage(image: String) { userImage = image }
fun UserPreferences.getUserId(): String = userId
fun UserPreferences.getDefaultImageIndex(): Int = defaultImageIndex
fun UserPreferences.setSsoId(id: String) { ssoId = id }
val UserPreferences.token: String get() = userToken
