package app.preferences

/**
 * The signed-in user's data, implemented by app.prefs.UserPreferences. The members after the stored
 * values are the names under which the account code reads and writes those same values.
 */
interface UserPreferences {
    var uuid: String
    var ssoId: String
    var userName: String
    var userImage: String
    var userEmail: String
    var userPassword: String
    var userToken: String
    var refreshToken: String
    var imageSynced: Boolean
    var defaultImageIndex: Int
    var signInType: String
    var newUser: Boolean

    /** Sign-in details that only the sign-in and logout code write. */
    fun setFirstName(firstName: String)
    fun setLastName(lastName: String)
    fun setPhone(phone: String)

    var userId: String
        get() = uuid
        set(value) { uuid = value }
    fun getId(): String = uuid
    fun setId(id: String) { uuid = id }

    var socialId: String
        get() = ssoId
        set(value) { ssoId = value }

    fun setName(name: String) { userName = name }
    fun saveName(name: String) { userName = name }

    var email: String
        get() = userEmail
        set(value) { userEmail = value }
    var login: String
        get() = userEmail
        set(value) { userEmail = value }

    var password: String
        get() = userPassword
        set(value) { userPassword = value }

    fun getToken(): String = userToken
    fun setToken(token: String) { userToken = token }
    fun getAuthToken(): String = userToken
    fun saveAccessToken(token: String) { userToken = token }
    fun saveRefreshToken(token: String) { refreshToken = token }

    var profileImagePath: String
        get() = userImage
        set(value) { userImage = value }
    fun saveProfileImagePath(path: String) { userImage = path }

    /** True once the profile image is stored on the server. */
    fun isUserImageFromWeb(): Boolean = imageSynced
    fun setImageUploaded(uploaded: Boolean) { imageSynced = uploaded }

    fun getIconIndex(): Int = defaultImageIndex
    fun setIconIndex(index: Int) { defaultImageIndex = index }

    fun getAuthType(): String = signInType
    fun setLoginType(type: String) { signInType = type }

    /** A sign-in that skips the cloud sync is treated as a new user. */
    fun setSkipSync(skip: Boolean) { newUser = skip }
}
