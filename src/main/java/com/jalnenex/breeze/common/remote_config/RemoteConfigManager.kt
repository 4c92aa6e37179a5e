/*
 * Implements RemoteConfig on top of Firebase Remote Config. The shared instance gets a 900-second
 * minimum fetch interval and in-app defaults when the manager is built. fetchConfig pulls and
 * activates server values in the background. Each getter reads one ConfigParam key from whatever
 * values are active at call time. The subscription entry is stored as a JSON string and parsed
 * with Gson.
 */
package com.jalnenex.breeze.common.remote_config

import ab.Product
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import config.RemoteConfig

class RemoteConfigManager : RemoteConfig {
    /**
     * Each entry holds the key the setting has on the server; every getter looks values up only
     * through these keys.
     */
    enum class ConfigParam(val key: String) {
        PURCHASE_BTN_TITLE_PARAMETER("purchaseBtnTitle"),
        RATE_US_DISALLOW_PARAMETER("rate_us_filter"),
        RATE_DIALOG_PLACEMENT("rate_placement"),
        SHOW_PURCHASE_EXIT_DIALOG("show_purchase_exit_dialog"),
        SUBSCRIPTION_INFO("subscription"),
        SHOW_AUTH_BEFORE_ONBOARDING("authBeforeOnboarding"),
        SHOW_OB_FUNNEL("show_ob_funnel"),
        SHOW_USER_NAME_PAGE("show_user_name_page"),
        RATE_TYPE("rate_type"),
        REMOTE_TEST_GROUP("remote_test_group")
    }

    /**
     * getInstance() returns the shared default-app instance, so the settings and defaults applied
     * here affect every reader of it.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also {
        // Fetches within 900 seconds (15 minutes) of the last successful one are served from
        // cache.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(900)
            .build()
        it.setConfigSettingsAsync(configSettings)

        // Returned for these keys until fetched values are activated, and whenever the server does
        // not set them.
        val configUpdatesMap = mapOf(
            ConfigParam.SHOW_AUTH_BEFORE_ONBOARDING.key to true,
            ConfigParam.PURCHASE_BTN_TITLE_PARAMETER.key to "Try Free and Subscribe",
            ConfigParam.RATE_US_DISALLOW_PARAMETER.key to false,
            ConfigParam.RATE_DIALOG_PLACEMENT.key to "test_start",
            ConfigParam.SHOW_PURCHASE_EXIT_DIALOG.key to false,
            ConfigParam.SHOW_OB_FUNNEL.key to true,
            ConfigParam.SHOW_USER_NAME_PAGE.key to true,
            ConfigParam.RATE_TYPE.key to "default"
        )

        it.setDefaultsAsync(configUpdatesMap)

    }

    /**
     * Returns at once; activation happens only after a successful fetch, and a failed fetch leaves
     * the active values as they were.
     */
    override fun fetchConfig() {
        remoteConfig.fetch(900)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                }
            }
    }

    override fun shouldDisallowRateUs(): Boolean {
        return remoteConfig.getBoolean(ConfigParam.RATE_US_DISALLOW_PARAMETER.key)
    }

    override fun shouldShowPurchaseExitDialog(): Boolean {
        return remoteConfig.getBoolean(ConfigParam.SHOW_PURCHASE_EXIT_DIALOG.key)
    }

    override fun getRateDialogPlacement(): String {
        return remoteConfig.getString(ConfigParam.RATE_DIALOG_PLACEMENT.key)
    }

    override fun getRateType(): String {
        return remoteConfig.getString(ConfigParam.RATE_TYPE.key)
    }

    override fun getPurchaseButtonTitle(): String {
        return remoteConfig.getString(ConfigParam.PURCHASE_BTN_TITLE_PARAMETER.key)
    }

    /**
     * Falls back to Product.create() when the stored JSON can't be parsed or parses to null.
     */
    override fun getSubscriptionInfo(): Product {
        return parseParam(ConfigParam.SUBSCRIPTION_INFO, Product::class.java)
            ?: Product.create()
    }

    override fun shouldShowSyroTro(): Boolean {
        return remoteConfig.getBoolean(ConfigParam.SHOW_OB_FUNNEL.key)
    }

    override fun shouldShowAuthBeforeOnboarding(): Boolean {
        return remoteConfig.getBoolean(ConfigParam.SHOW_AUTH_BEFORE_ONBOARDING.key)
    }

    override fun shouldShowUserNamePage(): Boolean {
        return remoteConfig.getBoolean(ConfigParam.SHOW_USER_NAME_PAGE.key)
    }

    override fun remoteTestGroup(): String {
        return remoteConfig.getString(ConfigParam.REMOTE_TEST_GROUP.key)
    }

    /**
     * Deserializes the raw string into clazz with a new Gson; any exception, such as malformed
     * JSON, is swallowed and gives null, so callers need a fallback.
     */
    private fun <T> parseParam(param: ConfigParam, clazz: Class<T>): T? {
        val configStringObj = remoteConfig.getString(param.key)
        return try {
            Gson().fromJson(configStringObj, clazz)
        } catch (ex: Exception) {
            null
        }
    }
}
