// Stand-in for Amplify's Cognito auth plugin (com.amplifyframework:aws-auth-cognito): the served plugin
// keeps its credentials in the Android key store, which cannot be had here. The app adds the plugin to
// Amplify's auth category at start and signs in through its own account API, never through
// Amplify.Auth, so the stand-in takes the plugin's place in the category and keeps the user-pool
// settings that amplifyconfiguration.json gives it.
package com.amplifyframework.auth.cognito

import android.content.Context
import com.amplifyframework.AmplifyException
import com.amplifyframework.core.category.CategoryType
import com.amplifyframework.core.plugin.Plugin
import org.json.JSONObject

class AWSCognitoAuthPlugin : Plugin<JSONObject> {

    private var userPool: JSONObject? = null

    override fun getPluginKey(): String = "awsCognitoAuthPlugin"

    override fun getCategoryType(): CategoryType = CategoryType.AUTH

    override fun configure(pluginConfiguration: JSONObject?, context: Context) {
        userPool = pluginConfiguration?.optJSONObject("CognitoUserPool")?.optJSONObject("Default")
            ?: throw AmplifyException(
                "amplifyconfiguration.json names no Cognito user pool",
                "Give auth.plugins.awsCognitoAuthPlugin.CognitoUserPool.Default"
            )
    }

    override fun initialize(context: Context) {}

    /** The user pool settings it was configured with. */
    override fun getEscapeHatch(): JSONObject = checkNotNull(userPool) { "the auth plugin is not configured" }

    override fun getVersion(): String = "stand-in"
}
