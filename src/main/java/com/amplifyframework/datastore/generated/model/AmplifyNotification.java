/*
 * Defines an immutable notification record for the Amplify DataStore, addressed to a user and
 * keyed by the pair userId and id. Callers get instances through builder(), whose stage types
 * require id, userId, notificationType and creationDate in that order before build() is reachable,
 * and then let viewedDate and the sender id be added. copyOfBuilder() reopens an existing record's
 * stored values for edits. The QueryField constants name the stored fields for predicates, while
 * equals, hashCode and toString all read the same eight values through the getters and leave out
 * the sender profile.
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

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the AmplifyNotification type in your schema. */
@Indexes({@Index(name = "undefined", fields = {"userId","id"}), @Index(name = "byCreationDate", fields = {"userId","creationDate"})})
@ModelConfig(pluralName = "AmplifyNotifications", type=Model.Type.USER, version=1)
public final class AmplifyNotification implements Model {
  // Each constant pairs the model name "AmplifyNotification" with one stored field name for use in
  // query predicates, so these strings must stay in step with the field names declared below.
  public static final QueryField ID = field("AmplifyNotification", "id");
  public static final QueryField USER_ID = field("AmplifyNotification", "userId");
  public static final QueryField NOTIFICATION_TYPE = field("AmplifyNotification", "notificationType");
  public static final QueryField CREATION_DATE = field("AmplifyNotification", "creationDate");
  public static final QueryField VIEWED_DATE = field("AmplifyNotification", "viewedDate");
  public static final QueryField AMPLIFY_NOTIFICATION_SENDER_ID = field("AmplifyNotification", "amplifyNotificationSenderId");
  // Declared final with a null initializer and left out of the constructor, so no code in this
  // class gives it a value; the link to the sender is held as amplifyNotificationSenderId, and
  // equals and hashCode ignore this field.
  private @ModelField(targetType="AmplifyUserProfile") @HasOne(associatedWith = "id", type = AmplifyUserProfile.class) final AmplifyUserProfile sender = null;
  private @ModelField(targetType="ID", isRequired = true) final String id;
  private @ModelField(targetType="String", isRequired = true) final String userId;
  private @ModelField(targetType="AmplifyNotificationType", isRequired = true) final AmplifyNotificationType notificationType;
  private @ModelField(targetType="AWSDateTime", isRequired = true) final Temporal.DateTime creationDate;
  private @ModelField(targetType="AWSDateTime") final Temporal.DateTime viewedDate;
  private @ModelField(targetType="ID") final String amplifyNotificationSenderId;
  // createdAt and updatedAt are marked read-only and are never assigned in this class, so an
  // instance fresh from the builder reports null for both.
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  // Filled lazily by resolveIdentifier; once set it cannot go stale, because userId and id are
  // final.
  private AmplifyNotificationIdentifier amplifyNotificationIdentifier;

  // Stores the values as given, with no checks; the null checks on required values happen earlier,
  // in the builder's stage setters and in CopyOfBuilder's constructor.
  private AmplifyNotification(String id, String userId, AmplifyNotificationType notificationType, Temporal.DateTime creationDate, Temporal.DateTime viewedDate, String amplifyNotificationSenderId) {
    this.id = id;
    this.userId = userId;
    this.notificationType = notificationType;
    this.creationDate = creationDate;
    this.viewedDate = viewedDate;
    this.amplifyNotificationSenderId = amplifyNotificationSenderId;
  }

  /** Returns the composite key (userId, id), created once and cached. */
  @Override
  @Deprecated 
   public AmplifyNotificationIdentifier resolveIdentifier() {
    if (amplifyNotificationIdentifier == null) {
      this.amplifyNotificationIdentifier = new AmplifyNotificationIdentifier(userId, id);
    }
    return amplifyNotificationIdentifier;
  }
  
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public AmplifyNotificationType getNotificationType() {
      return notificationType;
  }
  
  public Temporal.DateTime getCreationDate() {
      return creationDate;
  }
  
  public Temporal.DateTime getViewedDate() {
      return viewedDate;
  }
  
  public AmplifyUserProfile getSender() {
      return sender;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  public String getAmplifyNotificationSenderId() {
      return amplifyNotificationSenderId;
  }
  
  // Returns the builder typed as its first stage, so a chain runs id, then userId, then
  // notificationType, then creationDate, e.g.
  // builder().id("n1").userId("u1").notificationType(t).creationDate(d).build().
  public static IdStep builder() {
      return new Builder();
  }
  
  // Seeds a CopyOfBuilder with this instance's six stored values; createdAt, updatedAt and sender
  // are not carried over, so the copy's build() yields an instance whose timestamps are null.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      notificationType,
      creationDate,
      viewedDate,
      amplifyNotificationSenderId);
  }
  // Compares eight values through the getters with null-tolerant ObjectsCompat.equals, and only an
  // object of the exact same class can match; the sender profile takes no part.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if((obj == null) || (getClass() != obj.getClass())) {
        return false;
      } else {
      AmplifyNotification amplifyNotification = (AmplifyNotification) obj;
      return ObjectsCompat.equals(getId(), amplifyNotification.getId()) &&
              ObjectsCompat.equals(getUserId(), amplifyNotification.getUserId()) &&
              ObjectsCompat.equals(getNotificationType(), amplifyNotification.getNotificationType()) &&
              ObjectsCompat.equals(getCreationDate(), amplifyNotification.getCreationDate()) &&
              ObjectsCompat.equals(getViewedDate(), amplifyNotification.getViewedDate()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyNotification.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyNotification.getUpdatedAt()) &&
              ObjectsCompat.equals(getAmplifyNotificationSenderId(), amplifyNotification.getAmplifyNotificationSenderId());
      }
  }
  
  // Hashes the concatenated string forms of the same eight values that equals compares, so equal
  // instances hash alike, with null appended as "null"; unequal ones can collide, e.g. id "ab"
  // with userId "c" and id "a" with userId "bc" give the same concatenation when the other values
  // match.
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getNotificationType())
      .append(getCreationDate())
      .append(getViewedDate())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .append(getAmplifyNotificationSenderId())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("AmplifyNotification {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("notificationType=" + String.valueOf(getNotificationType()) + ", ")
      .append("creationDate=" + String.valueOf(getCreationDate()) + ", ")
      .append("viewedDate=" + String.valueOf(getViewedDate()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()) + ", ")
      .append("amplifyNotificationSenderId=" + String.valueOf(getAmplifyNotificationSenderId()))
      .append("}")
      .toString();
  }
  
  // Final stage, reached after creationDate: the two optional setters return this same stage, so
  // they can be chained in any order or skipped before build().
  public static interface BuildStep {
    AmplifyNotification build();
    BuildStep amplifyNotificationSenderId(String amplifyNotificationSenderId);
    BuildStep viewedDate(Temporal.DateTime viewedDate);
  }
  

  public static interface NotificationTypeStep {
    CreationDateStep notificationType(AmplifyNotificationType notificationType);
  }
  

  public static interface CreationDateStep {
    BuildStep creationDate(Temporal.DateTime creationDate);
  }
  

  public static interface UserIdStep {
    NotificationTypeStep userId(String userId);
  }
  

  public static interface IdStep {
    UserIdStep id(String id);
  }
  

  // One object implements every stage interface and each setter returns this, so the stage types
  // only narrow which methods the caller sees next; every field stays null until its stage sets
  // it.
  public static class Builder implements IdStep, UserIdStep, NotificationTypeStep, CreationDateStep, BuildStep {
    private String id;
    private String userId;
    private AmplifyNotificationType notificationType;
    private Temporal.DateTime creationDate;
    private Temporal.DateTime viewedDate;
    private String amplifyNotificationSenderId;
    public Builder() {
      
    }
    
    private Builder(String id, String userId, AmplifyNotificationType notificationType, Temporal.DateTime creationDate, Temporal.DateTime viewedDate, String amplifyNotificationSenderId) {
      this.id = id;
      this.userId = userId;
      this.notificationType = notificationType;
      this.creationDate = creationDate;
      this.viewedDate = viewedDate;
      this.amplifyNotificationSenderId = amplifyNotificationSenderId;
    }
    /**
     * Adds no checks of its own and passes the six fields straight to the private constructor.
     */
    @Override
     public AmplifyNotification build() {
        
        return new AmplifyNotification(
          id,
          userId,
          notificationType,
          creationDate,
          viewedDate,
          amplifyNotificationSenderId);
    }
    
    @Override
     public NotificationTypeStep userId(String userId) {
        // A null userId throws NullPointerException here, so a missing required value fails at the
        // step that supplied it; the notificationType, creationDate and id setters do the same.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public CreationDateStep notificationType(AmplifyNotificationType notificationType) {
        Objects.requireNonNull(notificationType);
        this.notificationType = notificationType;
        return this;
    }
    
    @Override
     public BuildStep creationDate(Temporal.DateTime creationDate) {
        Objects.requireNonNull(creationDate);
        this.creationDate = creationDate;
        return this;
    }
    
    @Override
     public BuildStep viewedDate(Temporal.DateTime viewedDate) {
        // Accepts null without a check, as does amplifyNotificationSenderId below, unlike the
        // required setters.
        this.viewedDate = viewedDate;
        return this;
    }
    
    @Override
     public BuildStep amplifyNotificationSenderId(String amplifyNotificationSenderId) {
        this.amplifyNotificationSenderId = amplifyNotificationSenderId;
        return this;
    }
    
    @Override
    public UserIdStep id(String id) {
        Objects.requireNonNull(id);
        this.id = id;
        return this;
    }
  }
  

  // Non-static inner class, so it needs an enclosing AmplifyNotification, which copyOfBuilder
  // supplies; its overrides return CopyOfBuilder, so every setter stays callable in any order
  // instead of following the stage sequence.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, AmplifyNotificationType notificationType, Temporal.DateTime creationDate, Temporal.DateTime viewedDate, String amplifyNotificationSenderId) {
      super(id, userId, notificationType, creationDate, viewedDate, amplifyNotificationSenderId);
      // These checks run after super() has copied the values, since a Java constructor must call
      // super first; a source record missing any required value fails here with
      // NullPointerException.
      Objects.requireNonNull(id);
      Objects.requireNonNull(userId);
      Objects.requireNonNull(notificationType);
      Objects.requireNonNull(creationDate);
    }
    
    @Override
     public CopyOfBuilder id(String id) {
      // The cast holds because Builder's setters return this, which here is the CopyOfBuilder
      // itself; the five overrides below rely on the same fact.
      return (CopyOfBuilder) super.id(id);
    }
    
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder notificationType(AmplifyNotificationType notificationType) {
      return (CopyOfBuilder) super.notificationType(notificationType);
    }
    
    @Override
     public CopyOfBuilder creationDate(Temporal.DateTime creationDate) {
      return (CopyOfBuilder) super.creationDate(creationDate);
    }
    
    @Override
     public CopyOfBuilder viewedDate(Temporal.DateTime viewedDate) {
      return (CopyOfBuilder) super.viewedDate(viewedDate);
    }
    
    @Override
     public CopyOfBuilder amplifyNotificationSenderId(String amplifyNotificationSenderId) {
      return (CopyOfBuilder) super.amplifyNotificationSenderId(amplifyNotificationSenderId);
    }
  }
  

  public static class AmplifyNotificationIdentifier extends ModelIdentifier<AmplifyNotification> {
    private static final long serialVersionUID = 1L;
    public AmplifyNotificationIdentifier(String userId, String id) {
      // Passes userId before id, the same order as the first @Index field list, so userId leads
      // the composite key.
      super(userId, id);
    }
  }
  
}
