package config;

import ab.Product;

/**
 * Values that the remote config service sets, implemented by
 * com.jalnenex.breeze.common.remote_config.RemoteConfigManager. The default methods are the names
 * under which the features read those same values.
 */
public interface RemoteConfig {
    void fetchConfig();

    boolean shouldDisallowRateUs();

    boolean shouldShowPurchaseExitDialog();

    String getRateDialogPlacement();

    String getRateType();

    String getPurchaseButtonTitle();

    Product getSubscriptionInfo();

    boolean shouldShowSyroTro();

    boolean shouldShowAuthBeforeOnboarding();

    boolean shouldShowUserNamePage();

    /**
     * The test group that the paywall is shown for; empty when none is set.
     */
    String remoteTestGroup();

    default void fetch() {
        fetchConfig();
    }

    /**
     * Unless the rate-us filter is on, every rating goes on to the store's in-app review.
     */
    /**
     * Whether a funnel account's test result is shown after log-in: the funnel's switch.
     */
    default boolean isTestResultEnabled() {
        return shouldShowSyroTro();
    }

    default boolean isNativeRateEnabled() {
        return !shouldDisallowRateUs();
    }

    default Product generalProduct() {
        return getSubscriptionInfo();
    }

    /**
     * Sign-in comes before the onboarding.
     */
    default boolean needSignIn() {
        return shouldShowAuthBeforeOnboarding();
    }

    default boolean isFlagDisabled() {
        return shouldShowAuthBeforeOnboarding();
    }

    /**
     * The onboarding asks for the user's name.
     */
    default boolean isFlagEnabled() {
        return shouldShowUserNamePage();
    }

    /**
     * The paywall's label: the purchase button title.
     */
    default LabelConfig labelConfig() {
        return new LabelConfig(getPurchaseButtonTitle());
    }

    /**
     * The onboarding funnel is shown.
     */
    default boolean isOnboardingEnabled() {
        return shouldShowSyroTro();
    }
}
