package account

import app.preferences.UserPreferences
import java.util.UUID
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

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

/** The password as stored: a random salt and the PBKDF2 hash of the password with it, never the password. */
fun hashPassword(password: String, salt: String = UUID.randomUUID().toString()): String {
    val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10_000, 256)
    val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    return salt + ":" + hash.joinToString("") { "%02x".format(it) }
}

/** Whether [password] is the stored one; a value stored in plain text before hashing still compares as it is. */
fun UserPreferences.passwordMatches(password: String): Boolean =
    this.password == password || this.password == hashPassword(password, this.password.substringBefore(':'))
