package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelIdentifier;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the AmplifyJournalActivityEntry type in your schema. */
@Index(name = "amplifyJournalActivityEntriesByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyJournalActivityEntries", type = Model.Type.USER, version = 1)
public final class AmplifyJournalActivityEntry implements Model {
  // Each constant names this model and one field. The strings must match the field names below for
  // query predicates to refer to them.
  public static final QueryField ID = field("AmplifyJournalActivityEntry", "id");
  public static final QueryField USER_ID = field("AmplifyJournalActivityEntry", "userId");
  public static final QueryField ACTIVITY_ID = field("AmplifyJournalActivityEntry", "activityId");
  public static final QueryField ACTIVITY_TYPE = field("AmplifyJournalActivityEntry", "activityType");
  public static final QueryField DATE = field("AmplifyJournalActivityEntry", "date");
  public static final QueryField ANSWERS = field("AmplifyJournalActivityEntry", "answers");
  private @ModelField(isRequired = true, targetType="ID") final String id;
  // Indexed by amplifyJournalActivityEntriesByUserId, per the class annotation.
  private @ModelField(isRequired = true, targetType="ID") final String userId;
  private @ModelField(isRequired = true, targetType="ID") final String activityId;
  private @ModelField(isRequired = true, targetType="AmplifyJournalActivityEntryType") final AmplifyJournalActivityEntryType activityType;
  private @ModelField(isRequired = true, targetType="AWSDateTime") final Temporal.DateTime date;
  // Held as a raw JSON string; only non-null is checked, not that it parses.
  private @ModelField(isRequired = true, targetType="AWSJSON") final String answers;
  // No constructor or builder here assigns createdAt or updatedAt, so instances made by this class
  // hold null in both.
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime createdAt;
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime updatedAt;
  private AmplifyJournalActivityEntry(String id, String userId, String activityId, AmplifyJournalActivityEntryType activityType, Temporal.DateTime date, String answers) {
    this.id = id;
    this.userId = userId;
    this.activityId = activityId;
    this.activityType = activityType;
    this.date = date;
    this.answers = answers;
  }
  // Returns the plain id, since the key is the single id field.
  @Override
  @Deprecated
   public String resolveIdentifier() {
    return id;
  }
  
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public String getActivityId() {
      return activityId;
  }
  
  public AmplifyJournalActivityEntryType getActivityType() {
      return activityType;
  }
  
  public Temporal.DateTime getDate() {
      return date;
  }
  
  public String getAnswers() {
      return answers;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  // The required steps run in order userId, activityId, activityType, date, answers, and each
  // rejects null. id() is optional and only reachable at the build step.
  public static UserIdStep builder() {
      return new Builder();
  }
  
  /**
   * WARNING: This method should not be used to build an instance of this object for a CREATE mutation.
   * This is a convenience method to return an instance of the object with only its ID populated
   * to be used in the context of a parameter in a delete mutation or referencing a foreign key
   * in a relationship.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyJournalActivityEntry justId(String id) {
    // Skips the builder checks, so every field except id is null.
    return new AmplifyJournalActivityEntry(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  // Throws NullPointerException if any required field is null, so calling it on a justId()
  // instance fails.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      activityId,
      activityType,
      date,
      answers);
  }
  public interface UserIdStep {
    ActivityIdStep userId(String userId);
  }
  

  public interface ActivityIdStep {
    ActivityTypeStep activityId(String activityId);
  }
  

  public interface ActivityTypeStep {
    DateStep activityType(AmplifyJournalActivityEntryType activityType);
  }
  

  public interface DateStep {
    AnswersStep date(Temporal.DateTime date);
  }
  

  public interface AnswersStep {
    BuildStep answers(String answers);
  }
  

  public interface BuildStep {
    AmplifyJournalActivityEntry build();
    BuildStep id(String id);
  }
  

  public static class Builder implements UserIdStep, ActivityIdStep, ActivityTypeStep, DateStep, AnswersStep, BuildStep {
    private String id;
    private String userId;
    private String activityId;
    private AmplifyJournalActivityEntryType activityType;
    private Temporal.DateTime date;
    private String answers;

    public Builder() {}

    @Override
     public AmplifyJournalActivityEntry build() {
        // A missing id gets a fresh random UUID on every build(), so two builds without id()
        // produce different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyJournalActivityEntry(
          id,
          userId,
          activityId,
          activityType,
          date,
          answers);
    }
    
    @Override
     public ActivityIdStep userId(String userId) {
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public ActivityTypeStep activityId(String activityId) {
        Objects.requireNonNull(activityId);
        this.activityId = activityId;
        return this;
    }
    
    @Override
     public DateStep activityType(AmplifyJournalActivityEntryType activityType) {
        Objects.requireNonNull(activityType);
        this.activityType = activityType;
        return this;
    }
    
    @Override
     public AnswersStep date(Temporal.DateTime date) {
        Objects.requireNonNull(date);
        this.date = date;
        return this;
    }
    
    @Override
     public BuildStep answers(String answers) {
        Objects.requireNonNull(answers);
        this.answers = answers;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    /**
     * @param id id
     * @param userId userId
     * @param activityId activityId
     * @param activityType activityType
     * @param date date
     * @param answers answers
     */
    private Builder(String id, String userId, String activityId, AmplifyJournalActivityEntryType activityType, Temporal.DateTime date, String answers) {
      this.id = id;
      this.userId = userId;
      this.activityId = activityId;
      this.activityType = activityType;
      this.date = date;
      this.answers = answers;
    }
  }
  

  // The constructor is private and copyOfBuilder() is its only caller. id() is not overridden, so
  // it returns BuildStep rather than CopyOfBuilder and ends the typed chain.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String activityId, AmplifyJournalActivityEntryType activityType, Temporal.DateTime date, String answers) {
      super(id, userId, activityId, activityType, date, answers);
      // These checks run after super() has stored the values; a null still aborts construction
      // with NullPointerException. id is not checked.
      Objects.requireNonNull(userId);
      Objects.requireNonNull(activityId);
      Objects.requireNonNull(activityType);
      Objects.requireNonNull(date);
      Objects.requireNonNull(answers);
    }
    
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder activityId(String activityId) {
      return (CopyOfBuilder) super.activityId(activityId);
    }
    
    @Override
     public CopyOfBuilder activityType(AmplifyJournalActivityEntryType activityType) {
      return (CopyOfBuilder) super.activityType(activityType);
    }
    
    @Override
     public CopyOfBuilder date(Temporal.DateTime date) {
      return (CopyOfBuilder) super.date(date);
    }
    
    @Override
     public CopyOfBuilder answers(String answers) {
      return (CopyOfBuilder) super.answers(answers);
    }
  }
  
  @SuppressWarnings("ConstantConditions")
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyJournalActivityEntry amplifyJournalActivityEntry = (AmplifyJournalActivityEntry) obj;
      // Includes createdAt and updatedAt, so entries that differ only in those timestamps are not
      // equal.
      return Objects.equals(getId(), amplifyJournalActivityEntry.getId()) &&
              Objects.equals(getUserId(), amplifyJournalActivityEntry.getUserId()) &&
              Objects.equals(getActivityId(), amplifyJournalActivityEntry.getActivityId()) &&
              Objects.equals(getActivityType(), amplifyJournalActivityEntry.getActivityType()) &&
              Objects.equals(getDate(), amplifyJournalActivityEntry.getDate()) &&
              Objects.equals(getAnswers(), amplifyJournalActivityEntry.getAnswers()) &&
              Objects.equals(getCreatedAt(), amplifyJournalActivityEntry.getCreatedAt()) &&
              Objects.equals(getUpdatedAt(), amplifyJournalActivityEntry.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Concatenates the same fields that equals compares, with null appended as "null", which keeps
    // hashCode consistent with equals.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getActivityId())
      .append(getActivityType())
      .append(getDate())
      .append(getAnswers())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // Prints answers in full, so the whole JSON payload appears in this string.
    return new StringBuilder()
      .append("AmplifyJournalActivityEntry {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("activityId=" + String.valueOf(getActivityId()) + ", ")
      .append("activityType=" + String.valueOf(getActivityType()) + ", ")
      .append("date=" + String.valueOf(getDate()) + ", ")
      .append("answers=" + String.valueOf(getAnswers()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Identifier that wraps only the id string.
  public static class AmplifyJournalActivityEntryIdentifier extends ModelIdentifier<AmplifyJournalActivityEntry> {
    private static final long serialVersionUID = 1L;
    public AmplifyJournalActivityEntryIdentifier(String id) {
      super(id);
    }
  }
  
}
