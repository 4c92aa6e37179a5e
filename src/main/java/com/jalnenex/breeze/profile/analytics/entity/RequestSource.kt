/*
 * Labels request sources with short string codes held in content.
 */
package com.jalnenex.breeze.profile.analytics.entity

enum class RequestSource(val content: String) {
    SEARCH("search"),
    FRIEND_PROFILE("fr_profile"),
    FRIEND_LIST("fr_list"),
    FRIEND_FRIENDS_LIST("fr_friends_list")
}
