/*
 * Enumerates onboarding purchase page layouts, each tied to a string key.
 */
package com.jalnenex.breeze.onboarding.domain.entity

enum class ObPurchasePageType(val key: String) {
    HORIZONTAL_EXPLAINER("HorizontalExplainer"),
    THREE_STEPS("OnboardingThreeSteps");

    companion object ObPurchasePageTypeLookup {
        fun fromKey(value: String): ObPurchasePageType {
            // Exact, case-sensitive match; any unknown key yields HORIZONTAL_EXPLAINER.
            return values().find { it.key == value } ?: HORIZONTAL_EXPLAINER
        }
    }
}
