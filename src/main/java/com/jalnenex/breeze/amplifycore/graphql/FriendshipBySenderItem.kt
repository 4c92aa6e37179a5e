/*
 * Holds one nullable recipient profile as an item of a by-sender friendship result.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.datastore.generated.model.AmplifyUserProfile

data class FriendshipBySenderItem(val recipient: AmplifyUserProfile?)
