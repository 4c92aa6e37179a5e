/*
 * Holds one nullable sender profile as an item of a by-recipient friendship result.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.datastore.generated.model.AmplifyUserProfile

data class FriendshipByRecipientItem(val sender: AmplifyUserProfile?)
