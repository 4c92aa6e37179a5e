/*
 * Holds the moodEntryActivitiesByUserId field of a GraphQL response's data.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.datastore.generated.model.MoodEntryActivitiesByUserIdResponse

data class MoodEntryActivitiesResponse(val moodEntryActivitiesByUserId: MoodEntryActivitiesByUserIdResponse)
