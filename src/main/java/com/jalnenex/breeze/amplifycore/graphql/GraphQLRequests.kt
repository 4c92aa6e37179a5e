/*
 * Builds ready-to-send Amplify GraphQL requests for user search, test results, friendships and
 * notifications. Each function writes its query text by hand and pairs it with a variables map and
 * the type the response data is read into. That type is either a List of a model class, built with
 * TypeMaker, or a single wrapper class. The functions share no state, and each returned request is
 * independent of the others.
 */
package com.jalnenex.breeze.amplifycore.graphql

import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.GraphQLRequest
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.datastore.generated.model.AmplifyFriendsRelationStatus
import com.amplifyframework.datastore.generated.model.AmplifyNotification
import com.amplifyframework.datastore.generated.model.AmplifyTestResult
import com.amplifyframework.datastore.generated.model.AmplifyUserProfile
import com.amplifyframework.util.TypeMaker
import java.util.Date

/**
 * Matches profiles whose nickname or name starts with the given prefix as a phrase. The two
 * conditions are joined under "or", so a match on either field is enough.
 */
fun getSearchFriendsRequest(prefix: String): GraphQLRequest<List<AmplifyUserProfile>> {
    // The escaped \$ keeps "$prefix" as a literal GraphQL variable rather than a Kotlin string
    // template. Each map key passed below must equal a declared variable name without the dollar
    // sign.
    val queryString = "query searchAmplifyUserProfiles(\$prefix: String!) {" +
            "          searchAmplifyUserProfiles(filter: {          " +
            "or: [            { userNickname: { matchPhrasePrefix: \$prefix } },            " +
            "{ name: { matchPhrasePrefix: \$prefix }}          ]          }) {" +
            "            total            nextToken            items {              id              " +
            "name              ssoId              updatedAt              userNickname              " +
            "email              defaultImageIndex              createdAt            }          }" +
            "        }"
    return SimpleGraphQLRequest(queryString,
                            mapOf("prefix" to prefix),
                            TypeMaker.getParameterizedType(List::class.java, AmplifyUserProfile::class.java),
                            GsonVariablesSerializer())
}

/**
 * Returns one user's results for a single test. testId is applied as an "eq" key condition, and
 * maxResults becomes $limit, which is 10000 unless the caller passes another value.
 */
fun getTestResultsRequest(
    userId: String,
    testId: String,
    maxResults: Int = 10000
): GraphQLRequest<List<AmplifyTestResult>> {
    val queryString = "query amplifyTestResultsByUserId(\$userId: String!, \$testId: String!, \$limit: Int!) { " +
            " amplifyTestResultsByUserId(userId: \$userId, testId: {eq: \$testId}, " +
            "limit: \$limit) {" +
            "    items {      createdAt      id      isAchivementGained      isCheckUpTest      " +
            "resultId      resultIndex      secondaryResults      testId      updatedAt      " +
            "userId      isVisibleToOthers" +
            "    }  }}"

    return SimpleGraphQLRequest(queryString, mapOf("userId" to userId, "testId" to testId, "limit" to maxResults),
        TypeMaker.getParameterizedType(List::class.java, AmplifyTestResult::class.java),
        GsonVariablesSerializer())
}

/**
 * Same query and fields as getTestResultsRequest, but with no testId condition, so results for
 * every test of the user come back, capped at 1000 by default.
 */
fun getTestsResultsRequest(
    userId: String,
    maxResults: Int = 1000
): GraphQLRequest<List<AmplifyTestResult>> {
    val queryString = "query amplifyTestResultsByUserId(\$userId: String!, \$limit: Int!) { " +
            " amplifyTestResultsByUserId(userId: \$userId, " +
            "limit: \$limit) {" +
            "    items {      createdAt      id      isAchivementGained      isCheckUpTest      " +
            "resultId      resultIndex      secondaryResults      testId      updatedAt      " +
            "userId      isVisibleToOthers" +
            "    }  }}"

    return SimpleGraphQLRequest(queryString, mapOf("userId" to userId, "limit" to maxResults),
        TypeMaker.getParameterizedType(List::class.java, AmplifyTestResult::class.java),
        GsonVariablesSerializer())
}

fun getFriendsBySenderId(id: String, status: AmplifyFriendsRelationStatus): GraphQLRequest<List<FriendshipBySenderItem>> {
    // The status is interpolated with a real Kotlin template, so the enum constant's name appears
    // unquoted in the query. The name must therefore match a GraphQL enum value exactly. Records
    // whose _deleted flag is true are excluded.
    val filterString = "{_deleted: {ne: true}, and: {senderStatus: {eq: ${status.name}}}}"

    val queryString = "query UserFriendsBySenderId(\$senderId: String!, \$limit: Int!) {" +
            "          amplifyUserFriendsBySenderId(amplifyUserFriendSenderId: \$senderId," +
            " filter: $filterString, limit: \$limit) { " +
            "            items {" +
            "              recipient {                " +
            "createdAt                defaultImageIndex                " +
            "email                id                name              " +
            "  ssoId                updatedAt                userNickname" +
            "              }}            }}"
    // The limit is fixed at 1000. Each returned item carries only the recipient's profile.
    return SimpleGraphQLRequest(queryString, mapOf("senderId" to id, "limit" to 1000),
        TypeMaker.getParameterizedType(List::class.java, FriendshipBySenderItem::class.java),
        GsonVariablesSerializer())
}

fun getFriendsByRecipientId(id: String, status: AmplifyFriendsRelationStatus): GraphQLRequest<List<FriendshipByRecipientItem>> {

    // This filter also tests senderStatus, the same field as the sender-side query, even though
    // rows are selected by recipient.
    val filterString = "{_deleted: {ne: true}, and: {senderStatus: {eq: ${status.name}}}}"

    val queryString = "query UserFriendsByRecipientId(\$recipientId: String!, \$limit: Int!) {" +
            "          amplifyUserFriendsByRecipientId(amplifyUserFriendRecipientId: \$recipientId," +
            " filter: $filterString, limit: \$limit) { " +
            "            items {" +
            "              sender {                " +
            "createdAt                defaultImageIndex                " +
            "email                id                name              " +
            "  ssoId                updatedAt                userNickname" +
            "              }}            }}"
    // Each item carries only the sender's profile, so the result type differs from the sender-side
    // query.
    return SimpleGraphQLRequest(queryString, mapOf("recipientId" to id, "limit" to 1000),
        TypeMaker.getParameterizedType(List::class.java, FriendshipByRecipientItem::class.java),
        GsonVariablesSerializer())
}

/**
 * Sends two top-level fields in one round trip: rows where user1 sent to user2, and rows where
 * user1 received from user2. Both skip deleted rows and take no limit variable. The "\n" inside
 * the string is only whitespace to GraphQL.
 */
fun getFriendshipRequest(user1Id: String, user2Id: String): GraphQLRequest<FriendshipResponse> {
    val queryString = "query GetUsersFriendship(\$user1Id: String!, \$user2Id: String!) {" +
            "          amplifyUserFriendsBySenderId(" +
            "            amplifyUserFriendSenderId: \$user1Id,\n" +
            "            filter: {_deleted: {ne: true}}," +
            "            amplifyUserFriendRecipientId: {eq: \$user2Id}" +
            "          ) {" +
            "            items {" +
            "              amplifyUserFriendRecipientId" +
            "              amplifyUserFriendSenderId" +
            "              createdAt" +
            "              id" +
            "              senderStatus" +
            "              updatedAt" +
            "            }" +
            "          }" +
            "          amplifyUserFriendsByRecipientId(" +
            "            amplifyUserFriendRecipientId: \$user1Id," +
            "            filter: {_deleted: {ne: true}}," +
            "            amplifyUserFriendSenderId: {eq: \$user2Id}" +
            "          ) {" +
            "            items {" +
            "              amplifyUserFriendRecipientId" +
            "              amplifyUserFriendSenderId" +
            "              createdAt" +
            "              id" +
            "              senderStatus" +
            "              updatedAt" +
            "            }" +
            "          }" +
            "        }"

    // The data holds two named fields rather than one list, so it is read into a single
    // FriendshipResponse object instead of a parameterized List type.
    return SimpleGraphQLRequest(queryString,
        mapOf("user1Id" to user1Id, "user2Id" to user2Id),
        FriendshipResponse::class.java,
        GsonVariablesSerializer())
}

fun getNewNotificationsRequest(userId: String, datetime: Long): GraphQLRequest<List<AmplifyNotification>> {
    // Converts epoch milliseconds to an ISO-8601 UTC string. For example, 0 becomes
    // "1970-01-01T00:00:00Z".
    val date: String = Date(datetime).toInstant().toString()
    val queryString = "query amplifyUserNotificationsByCreationDate(\$userId: String!, \$sortDirection: " +
            "ModelSortDirection!, \$creationDate: ModelStringKeyConditionInput) { " +
            " amplifyUserNotificationsByCreationDate(userId: \$userId, sortDirection: " +
            "\$sortDirection,  creationDate: \$creationDate) {" +
            "   items {     id     userId     notificationType     sender {         " +
            "id         ssoId         email         name         defaultImageIndex         userNickname " +
            "        createdAt         updatedAt     }    creationDate   }  }}"
    // The nested map is serialized as the object {gt: date}, so only notifications created
    // strictly after the given moment match. "DESC" returns the newest first.
    return SimpleGraphQLRequest(queryString,
        mapOf("userId" to userId, "sortDirection" to "DESC", "creationDate" to mapOf("gt" to date)),
        TypeMaker.getParameterizedType(List::class.java, AmplifyNotification::class.java),
        GsonVariablesSerializer())
}

/**
 * Unlike getNewNotificationsRequest, this applies no creation-date condition and passes no limit,
 * returning the user's notifications newest first.
 */
fun getNotificationsRequest(userId: String): GraphQLRequest<List<AmplifyNotification>> {
    val queryString = "query amplifyUserNotificationsByCreationDate(\$userId: String!, " +
            "\$sortDirection: ModelSortDirection!) { " +
            " amplifyUserNotificationsByCreationDate(userId: \$userId, " +
            "sortDirection: \$sortDirection) {" +
            "   items {     id     userId     notificationType     sender {       " +
            " id        ssoId        email        name        defaultImageIndex       " +
            " userNickname        createdAt        updatedAt     }     creationDate   }  }}"
    return SimpleGraphQLRequest(queryString,
        mapOf("userId" to userId, "sortDirection" to "DESC"),
        TypeMaker.getParameterizedType(List::class.java, AmplifyNotification::class.java),
        GsonVariablesSerializer())
}

fun setNotificationViewDateRequest(userId: String): GraphQLRequest<String> {
    val mutationString =
        "mutation updateNotifications(\$userId: ID!) {updateNotificationsDate(userId: \$userId)}"
    // The mutation selects a single scalar field, so its value is read directly as a String.
    return SimpleGraphQLRequest(
        mutationString,
        mapOf("userId" to userId),
        String::class.java,
        GsonVariablesSerializer()
    )
}
