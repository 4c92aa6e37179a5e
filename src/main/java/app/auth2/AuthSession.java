/*
 * Extends the loader contract with saving, reading and clearing of AuthData.
 */
package app.auth2;

import com.jalnenex.auth_base.domain.entities.AuthData;

public interface AuthSession extends AuthDataLoader {

    void saveAuthData2(AuthData authDataUiModel);

    AuthData getAuthData();

    void clearAuthData();
}
