/*
 * Acts as an AuthErrorListener that logs the headers passed with each failure and keeps only the
 * latest value, which may be null.
 */
package app.auth

import app.auth2.AuthErrorListener
import com.google.gson.Gson
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Headers as HttpHeaders

class AuthApiV1(private val hostUrl: String,
                private val gson: Gson,
                private val httpClient: HttpClient,
                private val logger: (className:String, msg:String) -> Unit,
): AuthErrorListener {
    private var headers: HttpHeaders? = null

    override fun onFailure(headers: HttpHeaders?) {
        logger("AuthApiV1", "headersChanged called $headers")
        this.headers = headers
    }
}
