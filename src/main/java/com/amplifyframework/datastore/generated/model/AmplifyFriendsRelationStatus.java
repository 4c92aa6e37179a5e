package com.amplifyframework.datastore.generated.model;

/**
 * Auto generated enum from GraphQL schema.
 */
@SuppressWarnings("all")
public enum AmplifyFriendsRelationStatus {
  /**
   * Lower-case constant names; name() returns exactly these spellings.
   */
  requested,
  friends
}
