/*
 * Defines an immutable friend-link record for the Amplify DataStore, holding a relation status
 * plus the ids of two user profiles. builder() requires senderStatus first and then makes id and
 * both profile ids optional, with build() generating a random UUID when no id was given. justId()
 * makes an id-only instance, and copyOfBuilder() reopens an existing record for edits. The two
 * @Index entries list the recipient and sender id fields in opposite orders, and equals, hashCode
 * and toString read the same six values through the getters while leaving out the two profile
 * objects.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelIdentifier;
import com.amplifyframework.core.model.annotations.HasOne;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the AmplifyUserFriend type in your schema. */
@Indexes({@Index(name = "byRecipientId", fields = {"amplifyUserFriendRecipientId","amplifyUserFriendSenderId"}), @Index(name = "bySenderId", fields = {"amplifyUserFriendSenderId","amplifyUserFriendRecipientId"})})
@ModelConfig(pluralName = "AmplifyUserFriends", type=Model.Type.USER, version=1)
public final class AmplifyUserFriend implements Model {
  // Each constant pairs the model name "AmplifyUserFriend" with one stored field name for query
  // predicates, so the strings must match the field names declared below.
  public static final QueryField ID = field("AmplifyUserFriend", "id");
  public static final QueryField SENDER_STATUS = field("AmplifyUserFriend", "senderStatus");
  public static final QueryField AMPLIFY_USER_FRIEND_RECIPIENT_ID = field("AmplifyUserFriend", "amplifyUserFriendRecipientId");
  public static final QueryField AMPLIFY_USER_FRIEND_SENDER_ID = field("AmplifyUserFriend", "amplifyUserFriendSenderId");
  // Both profile fields are final with null initializers and left out of the constructor, so no
  // code in this class gives them a value; the links are held as the two id strings instead.
  private @ModelField(targetType="AmplifyUserProfile") @HasOne(associatedWith = "id", type = AmplifyUserProfile.class) final AmplifyUserProfile sender = null;
  private @ModelField(targetType="AmplifyUserProfile") @HasOne(associatedWith = "id", type = AmplifyUserProfile.class) final AmplifyUserProfile recipient = null;
  private @ModelField(targetType="ID", isRequired = true) final String id;
  private @ModelField(targetType="AmplifyFriendsRelationStatus", isRequired = true) final AmplifyFriendsRelationStatus senderStatus;
  private @ModelField(targetType="String") final String amplifyUserFriendRecipientId;
  private @ModelField(targetType="String") final String amplifyUserFriendSenderId;
  // Marked read-only and never assigned in this class, so a freshly built instance reports null
  // for both timestamps.
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;

  // Stores the values as given, with no checks; justId relies on this to pass nulls through.
  private AmplifyUserFriend(String id, AmplifyFriendsRelationStatus senderStatus, String amplifyUserFriendRecipientId, String amplifyUserFriendSenderId) {
    this.id = id;
    this.senderStatus = senderStatus;
    this.amplifyUserFriendRecipientId = amplifyUserFriendRecipientId;
    this.amplifyUserFriendSenderId = amplifyUserFriendSenderId;
  }

  @Override
  @Deprecated 
   public String resolveIdentifier() {
    // Returns the plain id string as the key, unlike AmplifyNotification's composite identifier.
    return id;
  }
  
  public String getId() {
      return id;
  }
  
  public AmplifyFriendsRelationStatus getSenderStatus() {
      return senderStatus;
  }
  
  public AmplifyUserProfile getSender() {
      return sender;
  }
  
  public AmplifyUserProfile getRecipient() {
      return recipient;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  public String getAmplifyUserFriendRecipientId() {
      return amplifyUserFriendRecipientId;
  }
  
  public String getAmplifyUserFriendSenderId() {
      return amplifyUserFriendSenderId;
  }
  
  // Returns the builder typed as SenderStatusStep, so senderStatus must be supplied before build()
  // or any optional setter is reachable.
  public static SenderStatusStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of this model with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyUserFriend justId(String id) {
    // Bypasses the builder, so senderStatus stays null here; calling copyOfBuilder() on such an
    // instance throws NullPointerException from CopyOfBuilder's constructor.
    return new AmplifyUserFriend(
      id,
      null,
      null,
      null
    );
  }
  
  // Copies the four stored values; because id is carried over, the copy's build() reuses it
  // instead of generating a new UUID.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      senderStatus,
      amplifyUserFriendRecipientId,
      amplifyUserFriendSenderId);
  }
  // Compares six values through the getters with null-tolerant ObjectsCompat.equals, and only an
  // object of the exact same class can match; the sender and recipient profiles take no part.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if((obj == null) || (getClass() != obj.getClass())) {
        return false;
      } else {
      AmplifyUserFriend amplifyUserFriend = (AmplifyUserFriend) obj;
      return ObjectsCompat.equals(getId(), amplifyUserFriend.getId()) &&
              ObjectsCompat.equals(getSenderStatus(), amplifyUserFriend.getSenderStatus()) &&
              ObjectsCompat.equals(getAmplifyUserFriendRecipientId(), amplifyUserFriend.getAmplifyUserFriendRecipientId()) &&
              ObjectsCompat.equals(getAmplifyUserFriendSenderId(), amplifyUserFriend.getAmplifyUserFriendSenderId()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyUserFriend.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyUserFriend.getUpdatedAt());
      }
  }
  
  // Hashes the concatenated string forms of the values equals compares, so equal instances hash
  // alike, with null appended as "null".
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getSenderStatus())
      .append(getAmplifyUserFriendRecipientId())
      .append(getAmplifyUserFriendSenderId())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("AmplifyUserFriend {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("senderStatus=" + String.valueOf(getSenderStatus()) + ", ")
      .append("amplifyUserFriendRecipientId=" + String.valueOf(getAmplifyUserFriendRecipientId()) + ", ")
      .append("amplifyUserFriendSenderId=" + String.valueOf(getAmplifyUserFriendSenderId()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Wraps the single id string as this model's key.
  public static class AmplifyUserFriendIdentifier extends ModelIdentifier<AmplifyUserFriend> {
    private static final long serialVersionUID = 1L;
    public AmplifyUserFriendIdentifier(String id) {
      super(id);
    }
  }
  
  public static interface SenderStatusStep {
    BuildStep senderStatus(AmplifyFriendsRelationStatus senderStatus);
  }
  

  // id sits among the optional setters here, so it can be set, replaced or left out after
  // senderStatus.
  public static interface BuildStep {
    AmplifyUserFriend build();
    BuildStep id(String id);
    BuildStep amplifyUserFriendRecipientId(String amplifyUserFriendRecipientId);
    BuildStep amplifyUserFriendSenderId(String amplifyUserFriendSenderId);
  }
  

  // One object implements both stage interfaces and each setter returns this, so the stage types
  // only narrow which methods the caller sees next.
  public static class Builder implements SenderStatusStep, BuildStep {
    private String id;
    private AmplifyFriendsRelationStatus senderStatus;
    private String amplifyUserFriendRecipientId;
    private String amplifyUserFriendSenderId;
    public Builder() {
      
    }
    
    private Builder(String id, AmplifyFriendsRelationStatus senderStatus, String amplifyUserFriendRecipientId, String amplifyUserFriendSenderId) {
      this.id = id;
      this.senderStatus = senderStatus;
      this.amplifyUserFriendRecipientId = amplifyUserFriendRecipientId;
      this.amplifyUserFriendSenderId = amplifyUserFriendSenderId;
    }
    @Override
     public AmplifyUserFriend build() {
        // The generated id goes into a local, not into this.id, so with no id set two build()
        // calls on the same builder yield instances with different ids; an id given through id()
        // is reused unchanged.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyUserFriend(
          id,
          senderStatus,
          amplifyUserFriendRecipientId,
          amplifyUserFriendSenderId);
    }
    
    @Override
     public BuildStep senderStatus(AmplifyFriendsRelationStatus senderStatus) {
        // A null status throws NullPointerException here, which keeps the one required value from
        // being skipped through the stage path.
        Objects.requireNonNull(senderStatus);
        this.senderStatus = senderStatus;
        return this;
    }
    
    @Override
     public BuildStep amplifyUserFriendRecipientId(String amplifyUserFriendRecipientId) {
        // Optional and accepts null, as does the sender id setter below.
        this.amplifyUserFriendRecipientId = amplifyUserFriendRecipientId;
        return this;
    }
    
    @Override
     public BuildStep amplifyUserFriendSenderId(String amplifyUserFriendSenderId) {
        this.amplifyUserFriendSenderId = amplifyUserFriendSenderId;
        return this;
    }
    
    /** 
     * Leave the ID unset when creating a new object; a random UUID is generated on build.
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    @Override
    public BuildStep id(String id) {
        // Accepts null, which puts the builder back to generating a random UUID at build().
        this.id = id;
        return this;
    }
  }
  

  // Non-static inner class, so it needs an enclosing AmplifyUserFriend, which copyOfBuilder
  // supplies; its overrides return CopyOfBuilder, but id() is not overridden, so calling it
  // returns the BuildStep type.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, AmplifyFriendsRelationStatus senderStatus, String amplifyUserFriendRecipientId, String amplifyUserFriendSenderId) {
      super(id, senderStatus, amplifyUserFriendRecipientId, amplifyUserFriendSenderId);
      // Runs after super() has copied the values, because a Java constructor must call super
      // first; copying an instance made by justId fails here, since its senderStatus is null.
      Objects.requireNonNull(senderStatus);
    }
    
    @Override
     public CopyOfBuilder senderStatus(AmplifyFriendsRelationStatus senderStatus) {
      // The cast holds because Builder's setters return this, which here is the CopyOfBuilder
      // itself; the two overrides below rely on the same fact.
      return (CopyOfBuilder) super.senderStatus(senderStatus);
    }
    
    @Override
     public CopyOfBuilder amplifyUserFriendRecipientId(String amplifyUserFriendRecipientId) {
      return (CopyOfBuilder) super.amplifyUserFriendRecipientId(amplifyUserFriendRecipientId);
    }
    
    @Override
     public CopyOfBuilder amplifyUserFriendSenderId(String amplifyUserFriendSenderId) {
      return (CopyOfBuilder) super.amplifyUserFriendSenderId(amplifyUserFriendSenderId);
    }
  }
  
}
