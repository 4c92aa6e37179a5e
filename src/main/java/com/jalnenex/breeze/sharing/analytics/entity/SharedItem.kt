/*
 * Maps shared item kinds to analytics title strings and back.
 */
package com.jalnenex.breeze.sharing.analytics.entity

enum class SharedItem(val title: String) {
    MOTIVATION("motivation"),
    TEST_RESULT("test_result"),
    INVITE_SETTINGS("invite_settings"),
    INVITE_FRIENDS_TAB("invite_friends_tab");

    companion object {
        fun fromTitle(value: String): SharedItem {
            // Unmatched or differently cased titles fall back to MOTIVATION instead of throwing.
            return entries.find { it.title == value } ?: MOTIVATION
        }
    }
}
