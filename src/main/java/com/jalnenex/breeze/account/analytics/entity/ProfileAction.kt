/*
 * Pairs each profile action with the lowercase string held in action.
 */
package com.jalnenex.breeze.account.analytics.entity

enum class ProfileAction(val action: String) {

	PHOTO_ADDED("photo_added"),
	PHOTO_UPDATED("photo_updated"),
	NAME_CHANGED("name_changed")
}
