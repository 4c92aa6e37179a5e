/*
 * Holds two friendship lists and derives a single status and record from them, reading only the
 * first element of each list.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.datastore.generated.model.AmplifyFriendsRelationStatus
import com.amplifyframework.datastore.generated.model.AmplifyUserFriend

data class FriendshipResponse(
	val amplifyUserFriendsBySenderId: List<AmplifyUserFriend>?,
	val amplifyUserFriendsByRecipientId: List<AmplifyUserFriend>?
) {

	/**
	 * Reads senderStatus from both first records, and friends in either list wins: by-sender
	 * requested plus by-recipient friends gives FRIEND. Otherwise requested by-sender gives
	 * OUTGOING_PENDING and requested by-recipient gives INCOMING_PENDING, while null or empty
	 * lists give NONE.
	 */
	val status: FriendStatus
		get() {
			val friendStatus = amplifyUserFriendsBySenderId?.firstOrNull()?.senderStatus
			val friendStatusAlt = amplifyUserFriendsByRecipientId?.firstOrNull()?.senderStatus
			return when {
				friendStatus == AmplifyFriendsRelationStatus.friends || friendStatusAlt == AmplifyFriendsRelationStatus.friends -> {
					FriendStatus.FRIEND
				}
				friendStatus == AmplifyFriendsRelationStatus.requested -> {
					FriendStatus.OUTGOING_PENDING
				}
				friendStatusAlt == AmplifyFriendsRelationStatus.requested -> {
					FriendStatus.INCOMING_PENDING
				}
				else -> {
					FriendStatus.NONE
				}
			}
		}

	/**
	 * Prefers the first by-sender record and falls back to the first by-recipient one; the result
	 * is null when both lists are empty or null.
	 */
	fun result(): AmplifyUserFriend? = amplifyUserFriendsBySenderId?.firstOrNull()
		?: amplifyUserFriendsByRecipientId?.firstOrNull()
}
