package account.data

import com.jalnenex.auth_base.domain.entities.AuthData

/**
 * The auth data stored on the device (implemented by [PreferencesAuthStorage]).
 */
interface AccountLocalDataSource {
    fun clear()

    fun save(data: AuthData)
}
