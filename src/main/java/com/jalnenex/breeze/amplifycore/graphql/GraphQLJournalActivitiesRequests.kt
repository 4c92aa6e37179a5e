/*
 * Builds GraphQL queries that fetch one user's journal activity entries by userId and deserialize
 * them into typed lists. The two builders share the same selection set and differ only in the
 * _deleted filter, so live entries and soft-deleted ones can be loaded separately.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.AmplifyJournalActivityEntry
import com.amplifyframework.util.TypeMaker

/**
 * Returns live entries: the filter drops items whose _deleted flag is true.
 */
fun getJournalActivitiesRequest(userId: String): GraphQLRequest<List<AmplifyJournalActivityEntry>> {
	// TypeMaker builds List<AmplifyJournalActivityEntry>, so the items deserialize into a list
	// rather than a single object.
	return SimpleGraphQLRequest(
		"query amplifyJournalActivities(\$userId: ID!) {" +
			"  amplifyJournalActivityEntriesByUserId(userId: \$userId, filter: {_deleted: {ne: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     activityId" +
			"     activityType" +
			"     date" +
			"     answers" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyJournalActivityEntry::class.java),
		GsonVariablesSerializer()
	)
}

/**
 * Matches every entry that has a _deleted attribute at all, so it can include records whose flag
 * is false as well as removed ones.
 */
fun getDeletedJournalActivitiesRequest(userId: String): GraphQLRequest<List<AmplifyJournalActivityEntry>> {
	return SimpleGraphQLRequest(
		"query amplifyJournalActivities(\$userId: ID!) {" +
			"  amplifyJournalActivityEntriesByUserId(userId: \$userId, filter: {_deleted: {attributeExists: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     activityId" +
			"     activityType" +
			"     date" +
			"     answers" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyJournalActivityEntry::class.java),
		GsonVariablesSerializer()
	)
}
