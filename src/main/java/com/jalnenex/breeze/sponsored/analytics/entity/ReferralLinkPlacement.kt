/*
 * Lists the places where a referral link can appear, with no extra data per place.
 */
package com.jalnenex.breeze.sponsored.analytics.entity

enum class ReferralLinkPlacement {
    HOME, HOME_OPPORTUNITY, TEST_RESULT, APP_START, TEST_CLOSED, PROFILE
}
