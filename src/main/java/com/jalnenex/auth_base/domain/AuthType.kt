/*
 * Defines three authentication kinds: email and two social sign-in providers.
 */
package com.jalnenex.auth_base.domain

enum class AuthType {
    EMAIL, FACEBOOK, GOOGLE
}
