package app.auth2;

import qs.u_2;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface AuthErrorListener {
    void onFailure(u_2 failure);
}
