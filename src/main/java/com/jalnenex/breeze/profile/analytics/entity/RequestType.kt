/*
 * Distinguishes deeplink from in-app requests, each with a content string code.
 */
package com.jalnenex.breeze.profile.analytics.entity

enum class RequestType(val content: String) {
    DEEPLINK("deeplink"),
    INAPP("in_app")
}
