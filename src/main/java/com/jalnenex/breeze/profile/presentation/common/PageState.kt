/*
 * Three page states, offline, loading and loaded, with no attached values.
 */
package com.jalnenex.breeze.profile.presentation.common

enum class PageState {
    OFFLINE, LOADING, LOADED
}
