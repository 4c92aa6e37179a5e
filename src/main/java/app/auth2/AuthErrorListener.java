/*
 * Declares a callback that receives an okhttp3 Headers object on failure.
 */
package app.auth2;

import okhttp3.Headers;

public interface AuthErrorListener {
    void onFailure(Headers failure);
}
