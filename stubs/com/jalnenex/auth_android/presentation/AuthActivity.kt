// Stand-in for the web sign-in page of the sign-in library (com.jalnenex.auth_android, not served): instead of
// the provider's web page it asks for the account's email, sends it with the client's headers to the
// sign-in stand-in (stubs/accountserver, at the setting R.string.account_server_url, on the path the app
// asked for) and hands the signed-in user's data back as the activity's result "SignIn.Result".
package com.jalnenex.auth_android.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnenex.breeze.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.concurrent.thread

class AuthActivity : Activity() {

    lateinit var emailInput: EditText
    lateinit var continueButton: Button
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val asked = Uri.parse(intent.getStringExtra(EXTRA_URL).orEmpty())
        message = TextView(this).apply { text = asked.getQueryParameter("provider").orEmpty().uppercase() }
        emailInput = EditText(this).apply {
            hint = "Email"
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        continueButton = Button(this).apply {
            text = "Continue"
            setOnClickListener { signIn(asked, emailInput.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(emailInput)
            addView(continueButton)
        })
    }

    private fun signIn(asked: Uri, email: String) {
        val server = Uri.parse(getString(R.string.account_server_url))
        val url = asked.buildUpon().scheme(server.scheme).encodedAuthority(server.encodedAuthority).build().toString()
        @Suppress("UNCHECKED_CAST")
        val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? HashMap<String, String> ?: hashMapOf()
        thread {
            val result = try {
                val request = Request.Builder().url(url).post(FormBody.Builder().add("email", email).build())
                headers.forEach { (name, value) -> request.header(name, value) }
                OkHttpClient().newCall(request.build()).execute().use { response ->
                    response.body?.string()?.takeIf { response.isSuccessful }
                }
            } catch (e: Exception) {
                null
            }
            runOnUiThread {
                if (result == null) {
                    message.text = getString(R.string.unknown_error)
                } else {
                    setResult(RESULT_OK, Intent().putExtra(RESULT, result))
                    finish()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_URL = "AuthActivity.url"
        private const val EXTRA_HEADERS = "AuthActivity.headers"
        private const val EXTRA_POST_MESSAGE_KEY = "AuthActivity.postMessageKey"
        const val RESULT = "SignIn.Result"

        fun createIntent(context: Context, url: String, headers: Map<String, String>, postMessageKey: String): Intent =
            Intent(context, AuthActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HEADERS, HashMap(headers))
                .putExtra(EXTRA_POST_MESSAGE_KEY, postMessageKey)
    }
}
