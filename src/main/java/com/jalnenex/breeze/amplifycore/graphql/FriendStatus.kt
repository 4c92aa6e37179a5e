/*
 * Six friendship states a profile can have, including ME and NONE.
 */
package com.jalnenex.breeze.amplifycore.graphql

enum class FriendStatus {

	ME,
	FRIEND,
	YOUR_FRIEND,
	OUTGOING_PENDING,
	INCOMING_PENDING,
	NONE
}
