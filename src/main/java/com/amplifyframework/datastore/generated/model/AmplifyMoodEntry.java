package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelIdentifier;
import com.amplifyframework.core.model.annotations.HasMany;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the AmplifyMoodEntry type in your schema. */
@Index(name = "amplifyMoodEntriesByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyMoodEntries", type = Model.Type.USER, version = 1)
public final class AmplifyMoodEntry implements Model {
  // Each constant names this model and one field; the strings must match the field names below.
  public static final QueryField ID = field("AmplifyMoodEntry", "id");
  public static final QueryField USER_ID = field("AmplifyMoodEntry", "userId");
  public static final QueryField DATE = field("AmplifyMoodEntry", "date");
  public static final QueryField MOOD = field("AmplifyMoodEntry", "mood");
  public static final QueryField TEXT = field("AmplifyMoodEntry", "text");
  public static final QueryField HAS_PHOTO = field("AmplifyMoodEntry", "hasPhoto");
  private @ModelField(isRequired = true, targetType="ID") final String id;
  // Typed String, unlike the ID-typed userId in AmplifyJournalActivityEntry. Indexed by
  // amplifyMoodEntriesByUserId.
  private @ModelField(isRequired = true, targetType="String") final String userId;
  private @ModelField(isRequired = true, targetType="AWSDateTime") final Temporal.DateTime date;
  // Required but unbounded: any non-null Integer is accepted and no range is enforced here.
  private @ModelField(isRequired = true, targetType="Int") final Integer mood;
  // The only optional data field; it may stay null.
  private @ModelField(targetType="String") final String text;
  private @ModelField(isRequired = true, targetType="Boolean") final Boolean hasPhoto;
  // No constructor or builder here assigns the timestamps, so instances made by this class hold
  // null.
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime createdAt;
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime updatedAt;
  // Both lists are final and initialized to null, and nothing in this class assigns them, so the
  // getters return null for instances made here.
  private @HasMany(associatedWith = "amplifyMoodEntry", type = AmplifyMoodEntryActivity.class) @ModelField(targetType="AmplifyMoodEntryActivity") final List<AmplifyMoodEntryActivity> activities = null;
  private @HasMany(associatedWith = "amplifyMoodEntry", type = AmplifyMoodEntryFeeling.class) @ModelField(targetType="AmplifyMoodEntryFeeling") final List<AmplifyMoodEntryFeeling> feelings = null;
  private AmplifyMoodEntry(String id, String userId, Temporal.DateTime date, Integer mood, String text, Boolean hasPhoto) {
    this.id = id;
    this.userId = userId;
    this.date = date;
    this.mood = mood;
    this.text = text;
    this.hasPhoto = hasPhoto;
  }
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
  
  public Temporal.DateTime getDate() {
      return date;
  }
  
  public Integer getMood() {
      return mood;
  }
  
  public String getText() {
      return text;
  }
  
  public Boolean getHasPhoto() {
      return hasPhoto;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  public List<AmplifyMoodEntryActivity> getActivities() {
      return activities;
  }
  
  public List<AmplifyMoodEntryFeeling> getFeelings() {
      return feelings;
  }
  
  // The required steps run in order userId, date, mood, hasPhoto, and each rejects null. id() and
  // text() are optional at the build step.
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
  public static AmplifyMoodEntry justId(String id) {
    // Skips the builder checks, so every field except id is null, including the required mood and
    // hasPhoto.
    return new AmplifyMoodEntry(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  // Copies only the six scalar fields; activities and feelings are not carried over. Throws
  // NullPointerException on a justId() instance, whose required fields are null.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      date,
      mood,
      text,
      hasPhoto);
  }
  public interface UserIdStep {
    DateStep userId(String userId);
  }
  

  public interface DateStep {
    MoodStep date(Temporal.DateTime date);
  }
  

  public interface MoodStep {
    HasPhotoStep mood(Integer mood);
  }
  

  public interface HasPhotoStep {
    BuildStep hasPhoto(Boolean hasPhoto);
  }
  

  public interface BuildStep {
    AmplifyMoodEntry build();
    BuildStep id(String id);
    BuildStep text(String text);
  }
  

  public static class Builder implements UserIdStep, DateStep, MoodStep, HasPhotoStep, BuildStep {
    private String id;
    private String userId;
    private Temporal.DateTime date;
    private Integer mood;
    private String text;
    private Boolean hasPhoto;

    public Builder() {}

    @Override
     public AmplifyMoodEntry build() {
        // A missing id gets a fresh random UUID on each build(), so repeated builds without id()
        // produce different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyMoodEntry(
          id,
          userId,
          date,
          mood,
          text,
          hasPhoto);
    }
    
    @Override
     public DateStep userId(String userId) {
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public MoodStep date(Temporal.DateTime date) {
        Objects.requireNonNull(date);
        this.date = date;
        return this;
    }
    
    @Override
     public HasPhotoStep mood(Integer mood) {
        Objects.requireNonNull(mood);
        this.mood = mood;
        return this;
    }
    
    @Override
     public BuildStep hasPhoto(Boolean hasPhoto) {
        Objects.requireNonNull(hasPhoto);
        this.hasPhoto = hasPhoto;
        return this;
    }
    
    @Override
     public BuildStep text(String text) {
        this.text = text;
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
     * @param date date
     * @param mood mood
     * @param text text
     * @param hasPhoto hasPhoto
     */
    private Builder(String id, String userId, Temporal.DateTime date, Integer mood, String text, Boolean hasPhoto) {
      this.id = id;
      this.userId = userId;
      this.date = date;
      this.mood = mood;
      this.text = text;
      this.hasPhoto = hasPhoto;
    }
  }
  

  // The constructor is private and copyOfBuilder() is its only caller. text() is overridden but
  // id() is not, so id() returns a BuildStep and leaves the CopyOfBuilder type.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, Temporal.DateTime date, Integer mood, String text, Boolean hasPhoto) {
      super(id, userId, date, mood, text, hasPhoto);
      // id and text are not checked. The rest must be non-null, even though super() has already
      // stored them.
      Objects.requireNonNull(userId);
      Objects.requireNonNull(date);
      Objects.requireNonNull(mood);
      Objects.requireNonNull(hasPhoto);
    }
    
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder date(Temporal.DateTime date) {
      return (CopyOfBuilder) super.date(date);
    }
    
    @Override
     public CopyOfBuilder mood(Integer mood) {
      return (CopyOfBuilder) super.mood(mood);
    }
    
    @Override
     public CopyOfBuilder hasPhoto(Boolean hasPhoto) {
      return (CopyOfBuilder) super.hasPhoto(hasPhoto);
    }
    
    @Override
     public CopyOfBuilder text(String text) {
      return (CopyOfBuilder) super.text(text);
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
      AmplifyMoodEntry amplifyMoodEntry = (AmplifyMoodEntry) obj;
      // Compares the timestamps but not activities or feelings.
      return Objects.equals(getId(), amplifyMoodEntry.getId()) &&
              Objects.equals(getUserId(), amplifyMoodEntry.getUserId()) &&
              Objects.equals(getDate(), amplifyMoodEntry.getDate()) &&
              Objects.equals(getMood(), amplifyMoodEntry.getMood()) &&
              Objects.equals(getText(), amplifyMoodEntry.getText()) &&
              Objects.equals(getHasPhoto(), amplifyMoodEntry.getHasPhoto()) &&
              Objects.equals(getCreatedAt(), amplifyMoodEntry.getCreatedAt()) &&
              Objects.equals(getUpdatedAt(), amplifyMoodEntry.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Uses the same fields as equals, concatenated with null as "null", so equal entries hash
    // equally.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getDate())
      .append(getMood())
      .append(getText())
      .append(getHasPhoto())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // Lists the scalar fields and timestamps only; activities and feelings are left out.
    return new StringBuilder()
      .append("AmplifyMoodEntry {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("date=" + String.valueOf(getDate()) + ", ")
      .append("mood=" + String.valueOf(getMood()) + ", ")
      .append("text=" + String.valueOf(getText()) + ", ")
      .append("hasPhoto=" + String.valueOf(getHasPhoto()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Identifier that wraps only the id string.
  public static class AmplifyMoodEntryIdentifier extends ModelIdentifier<AmplifyMoodEntry> {
    private static final long serialVersionUID = 1L;
    public AmplifyMoodEntryIdentifier(String id) {
      super(id);
    }
  }
  
}
