/*
 * Names purchase page types with string values that start in lowercase.
 */
package com.jalnenex.breeze.purchase.analytics.entity

enum class PurchasePageType(val value: String) {
    HORIZONTAL_EXPLAINER("horizontalExplainer"),
    TRANSPARENT_HORIZONTAL_EXPLAINER("transparentHorizontalExplainer"),
    /**
     * The value pdfUpsale does not follow the constant's name.
     */
    PDF_GUIDE_EXPLAINER("pdfUpsale"),
    ONBOARDING_THREE_STEPS("onboardingThreeSteps");
}
