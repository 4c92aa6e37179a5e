package com.amplifyframework.datastore.generated.model;

/**
 * Auto generated enum from GraphQL schema.
 */
@SuppressWarnings("all")
public enum AmplifyJournalActivityEntryType {
  /**
   * Lower-case and camel-case names; name() returns these spellings unchanged.
   */
  gratitude,
  calmAnxiety,
  releaseWorry
}
