/*
 * Builds GraphQL requests that load one user's mood data by userId: mood entries, the links from
 * entries to feelings and activities, and the user's custom feelings and activities. Each function
 * pairs a query string with a single userId variable, a response type for deserialization and
 * GsonVariablesSerializer. Entry, feeling and activity queries come back as typed lists built with
 * TypeMaker. The two link queries map onto wrapper response classes that also carry statusCode.
 * The link queries apply no _deleted filter and select _deleted, so removed links are included in
 * their results.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.AmplifyActivity
import com.amplifyframework.datastore.generated.model.AmplifyFeeling
import com.amplifyframework.datastore.generated.model.AmplifyMoodEntry
import com.amplifyframework.util.TypeMaker

/**
 * Returns only entries whose _deleted flag is not true. It declares userId as String!, unlike the
 * ID! used by the link queries below.
 */
fun getMoodsRequest(userId: String): GraphQLRequest<List<AmplifyMoodEntry>> {
	return SimpleGraphQLRequest(
		"query amplifyUserMoods(\$userId: String!) {" +
			"  amplifyMoodEntriesByUserId(userId: \$userId, filter: {_deleted: {ne: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     date" +
			"     mood" +
			"     text" +
			"     hasPhoto" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyMoodEntry::class.java),
		GsonVariablesSerializer()
	)
}

/**
 * Uses the same selection as getMoodsRequest but keeps only entries that have a _deleted
 * attribute, whatever its value.
 */
fun getDeletedMoodsRequest(userId: String): GraphQLRequest<List<AmplifyMoodEntry>> {
	return SimpleGraphQLRequest(
		"query amplifyUserMoods(\$userId: String!) {" +
			"  amplifyMoodEntriesByUserId(userId: \$userId, filter: {_deleted: {attributeExists: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     date" +
			"     mood" +
			"     text" +
			"     hasPhoto" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyMoodEntry::class.java),
		GsonVariablesSerializer()
	)
}

/**
 * Unlike the list queries, the result is a MoodEntryFeelingsResponse object holding items and
 * statusCode, so no TypeMaker type is built here.
 */
fun getMoodEntryFeelingsRequest(userId: String): GraphQLRequest<MoodEntryFeelingsResponse> {
	return SimpleGraphQLRequest(
		"query amplifyUserMoodsFeelings(\$userId: ID!) {" +
			"  moodEntryFeelingsByUserId(userId: \$userId) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     feelingId" +
			"     moodEntryId" +
			"     _deleted" +
			"   }" +
			"   statusCode" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		MoodEntryFeelingsResponse::class.java,
		GsonVariablesSerializer()
	)
}

/**
 * Mirrors the feelings link query with activityId in place of feelingId, and likewise returns
 * deleted links along with their _deleted value.
 */
fun getMoodEntryActivitiesRequest(userId: String): GraphQLRequest<MoodEntryActivitiesResponse> {
	return SimpleGraphQLRequest(
		"query moodEntryActivitiesByUserId(\$userId: ID!) {" +
			"  moodEntryActivitiesByUserId(userId: \$userId) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     activityId" +
			"     moodEntryId" +
			"     _deleted" +
			"   }" +
			"   statusCode" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		MoodEntryActivitiesResponse::class.java,
		GsonVariablesSerializer()
	)
}

/**
 * Fetches the user's own feelings that are not soft-deleted, selecting name, category and
 * position.
 */
fun getCustomFeelingsRequest(userId: String): GraphQLRequest<List<AmplifyFeeling>> {
	return SimpleGraphQLRequest(
		"query amplifyCustomFeelings(\$userId: String!) {" +
			"  amplifyFeelingsByUserId(userId: \$userId, filter: {_deleted: {ne: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     name" +
			"     category" +
			"     position" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyFeeling::class.java),
		GsonVariablesSerializer()
	)
}

/**
 * Fetches the user's own activities that are not soft-deleted, selecting image where the feelings
 * query selects category.
 */
fun getCustomActivitiesRequest(userId: String): GraphQLRequest<List<AmplifyActivity>> {
	return SimpleGraphQLRequest(
		"query amplifyActivities(\$userId: String!) {" +
			"  amplifyActivitiesByUserId(userId: \$userId, filter: {_deleted: {ne: true}}) {" +
			"   items {" +
			"     id" +
			"     userId" +
			"     name" +
			"     image" +
			"     position" +
			"   }" +
			"  }" +
			"}",
		mapOf("userId" to userId),
		TypeMaker.getParameterizedType(List::class.java, AmplifyActivity::class.java),
		GsonVariablesSerializer()
	)
}
