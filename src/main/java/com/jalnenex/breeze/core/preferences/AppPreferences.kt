package com.jalnenex.breeze.core.preferences

/**
 * The app-wide settings and flags, implemented by app.prefs.AppPreferences. The members after the
 * stored values are the names under which the use cases read and write those same values.
 */
interface AppPreferences : billing.core.PurchasePreferences, preferences.PurchasePreferences {
    var sessionNumber: Int
    var firstRun: Boolean
    var needShowOb: Boolean
    var needShowFunnel: Boolean
    val rateShownSession: Int
    var passCodeEncrypted: String
    var passCodeEnabled: Boolean
    var appRated: Boolean
    var authBlock: Boolean
    val purchaseUUID: String
    val isUserFromEu: Boolean

    fun incrementSessionNumber()
    fun setPremium(value: Boolean)
    fun setWebPurchase(value: Boolean)
    fun isPurchased(): Boolean
    fun saveShowRateSession()
    fun setTheme(value: AppTheme)

    /**
     * A user is logged in while a token is stored in the user preferences.
     */
    fun isLoggedIn(): Boolean

    /**
     * True once the first-added-card prompt of the journal is no longer to be shown.
     */
    fun isFirstCardShown(): Boolean

    /** Passcode on or off. */
    fun isAppFlagSet(): Boolean = passCodeEnabled
    fun setAppFlag(value: Boolean) { passCodeEnabled = value }

    /** The stored passcode digest. */
    fun storedFlagKey(): String = passCodeEncrypted
    fun storeFlagKey(value: String) { passCodeEncrypted = value }

    /** Premium: a store or web purchase. */
    fun isPremium(): Boolean = isPurchased()
    fun isUnlocked(): Boolean = isPurchased()
    fun isSettingEnabled(): Boolean = isPurchased()
    val isSubscribed: Boolean get() = isPurchased()
    fun setHasWebPurchase(value: Boolean) = setWebPurchase(value)

    /** Billing: the store holds a purchase (the premium flag); the web-purchase check's result. */
    override fun setHasPurchases(value: Boolean) = setPremium(value)
    override fun setWebPurchaseActive(value: Boolean) = setWebPurchase(value)

    /** The web purchase belongs to the signed-in account; logging out clears it. */
    fun setAuthBlocked(value: Boolean) = setWebPurchase(value)

    /** Onboarding still to show; cleared once it is done or a first login skips it. */
    fun setFlagEnabled(value: Boolean) { needShowOb = value }
    fun isOnboardingCompleted(): Boolean = !needShowOb
    val isFirstLoginPending: Boolean get() = needShowOb

    /** The funnel onboarding still to show. */
    fun setFlag(value: Boolean) { needShowFunnel = value }

    fun setAppTheme(value: AppTheme) = setTheme(value)

    /** The rate flow, once finished, is not offered again. */
    fun isRateFlowCompleted(): Boolean = appRated
    fun setRateFlowCompleted(value: Boolean) { appRated = value }
    fun lastRateDialogSession(): Int = rateShownSession
    fun markRateShown() = saveShowRateSession()

    /** Sign-in blocked after logging out or after the account was lost on the server. */
    val isAccountLocked: Boolean get() = authBlock

    /** The session counter: advanced once per app start, read as the current session. */
    fun prepare() = incrementSessionNumber()
    fun readStoredValue(): Int = sessionNumber

    /** The first app start, until it has been set up. */
    fun getIsPendingSetup(): Boolean = firstRun
    fun setIsPendingSetup(value: Boolean) { firstRun = value }

    fun readAuthStatus(): Boolean = isLoggedIn()
}
