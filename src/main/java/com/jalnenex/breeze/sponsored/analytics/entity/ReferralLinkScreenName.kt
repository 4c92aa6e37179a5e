/*
 * Maps each referral link screen to the fixed string held in text. Some strings do not simply
 * match the constant's name, as SALE_OFF shows.
 */
package com.jalnenex.breeze.sponsored.analytics.entity

enum class ReferralLinkScreenName(val text: String) {
    HOME("home"),
    HOME_OPPORTUNITY("home_opportunity"),
    SALE_OFF("sale_20_Off"),
    TEST_SUMMARY_NEW("test_summary_new"),
    DOG("dog"),
    INTRO_1("intro1"),
    INTRO_2("intro2"),
    JOURNAL_OFFER("journal_offer"),
    PROFILE("profile")
}
