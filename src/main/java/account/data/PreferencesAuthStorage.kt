/*
 * Adapts an AuthSession to AccountLocalDataSource by forwarding clear and save of AuthData
 * straight to the session.
 */
package account.data

import com.jalnenex.auth_base.domain.entities.AuthData
import app.auth2.AuthSession

class PreferencesAuthStorage(private val preferences: AuthSession) :
    AccountLocalDataSource {
    override fun clear() {
        preferences.clearAuthData()
    }

    override fun save(data: AuthData) {
        preferences.saveAuthData2(data)
    }

}
