package com.amplifyframework.datastore.generated.model;

/** This is an auto generated class representing the AmplifyNotificationType enum type in your schema. */
public enum AmplifyNotificationType {
  /**
   * Names mirror the schema enum; keep them identical to it.
   */
  friendRequestReceived,
  friendRequestAccepted,
  assessmentRequested,
  assessmentFeedbackReceived,
  assessmentResultReady,
  assessmentResultUpdated
}
