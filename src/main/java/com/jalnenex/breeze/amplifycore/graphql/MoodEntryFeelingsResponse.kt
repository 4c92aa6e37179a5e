/*
 * Holds the moodEntryFeelingsByUserId field of a GraphQL response's data.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.datastore.generated.model.MoodEntryFeelingsByUserIdResponse

data class MoodEntryFeelingsResponse(val moodEntryFeelingsByUserId: MoodEntryFeelingsByUserIdResponse)
