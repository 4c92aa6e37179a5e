package com.amplifyframework.datastore.generated.model;

import java.util.Objects;

/** This is an auto generated class representing the AmplifyActivityInMoodEntry type in your schema. */
public final class AmplifyActivityInMoodEntry {
  /**
   * Value class with no model annotations or query fields; every field is final and set only
   * through a builder.
   */
  private final String id;
  private final String userId;
  private final String activityId;
  private final String moodEntryId;
  /**
   * The only optional field; it stays null when deleted() is never called.
   */
  private final Boolean _deleted;
  private AmplifyActivityInMoodEntry(String id, String userId, String activityId, String moodEntryId, Boolean _deleted) {
    this.id = id;
    this.userId = userId;
    this.activityId = activityId;
    this.moodEntryId = moodEntryId;
    this._deleted = _deleted;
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
  
  public String getMoodEntryId() {
    return moodEntryId;
  }
  
  public Boolean getDeleted() {
    return _deleted;
  }
  
  /**
   * The steps force the order id, userId, activityId, moodEntryId, and each step rejects null.
   * deleted() is optional before build(). No id is generated here, so callers must supply one.
   */
  public static IdStep builder() {
      return new Builder();
  }
  
  /**
   * Throws NullPointerException if any of the four ids is null; _deleted may be null.
   */
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      activityId,
      moodEntryId,
      _deleted);
  }
  public interface IdStep {
    UserIdStep id(String id);
  }
  

  public interface UserIdStep {
    ActivityIdStep userId(String userId);
  }
  

  public interface ActivityIdStep {
    MoodEntryIdStep activityId(String activityId);
  }
  

  public interface MoodEntryIdStep {
    BuildStep moodEntryId(String moodEntryId);
  }
  

  public interface BuildStep {
    AmplifyActivityInMoodEntry build();
    BuildStep deleted(Boolean deleted);
  }
  

  public static class Builder implements IdStep, UserIdStep, ActivityIdStep, MoodEntryIdStep, BuildStep {
    private String id;
    private String userId;
    private String activityId;
    private String moodEntryId;
    private Boolean _deleted;

    public Builder() {}

    @Override
     public AmplifyActivityInMoodEntry build() {
        
        // Performs no checks of its own. The ids are non-null only when callers go through the
        // step interfaces, since new Builder().build() yields all nulls.
        return new AmplifyActivityInMoodEntry(
          id,
          userId,
          activityId,
          moodEntryId,
          _deleted);
    }
    
    @Override
     public UserIdStep id(String id) {
        Objects.requireNonNull(id);
        this.id = id;
        return this;
    }
    
    @Override
     public ActivityIdStep userId(String userId) {
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public MoodEntryIdStep activityId(String activityId) {
        Objects.requireNonNull(activityId);
        this.activityId = activityId;
        return this;
    }
    
    @Override
     public BuildStep moodEntryId(String moodEntryId) {
        Objects.requireNonNull(moodEntryId);
        this.moodEntryId = moodEntryId;
        return this;
    }
    
    @Override
     public BuildStep deleted(Boolean deleted) {
        this._deleted = deleted;
        return this;
    }
    
    /**
     * @param id id
     * @param userId userId
     * @param activityId activityId
     * @param moodEntryId moodEntryId
     */
    private Builder(String id, String userId, String activityId, String moodEntryId, Boolean _deleted) {
      this.id = id;
      this.userId = userId;
      this.activityId = activityId;
      this.moodEntryId = moodEntryId;
      this._deleted = _deleted;
    }
  }
  

  /**
   * The constructor is private, so only copyOfBuilder() creates this. Each override narrows the
   * return type so setters chain in any order; the casts hold because the parent setters return
   * this.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String activityId, String moodEntryId, Boolean _deleted) {
      super(id, userId, activityId, moodEntryId, _deleted);
      Objects.requireNonNull(id);
      Objects.requireNonNull(userId);
      Objects.requireNonNull(activityId);
      Objects.requireNonNull(moodEntryId);
    }
    
    @Override
     public CopyOfBuilder id(String id) {
      return (CopyOfBuilder) super.id(id);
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
     public CopyOfBuilder moodEntryId(String moodEntryId) {
      return (CopyOfBuilder) super.moodEntryId(moodEntryId);
    }
    
    @Override
     public CopyOfBuilder deleted(Boolean deleted) {
      return (CopyOfBuilder) super.deleted(deleted);
    }
  }
  
  @SuppressWarnings("ConstantConditions")
  @Override
   public boolean equals(Object obj) {
      // All five fields, including _deleted, must match.
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyActivityInMoodEntry amplifyActivityInMoodEntry = (AmplifyActivityInMoodEntry) obj;
      return Objects.equals(getId(), amplifyActivityInMoodEntry.getId()) &&
              Objects.equals(getUserId(), amplifyActivityInMoodEntry.getUserId()) &&
              Objects.equals(getActivityId(), amplifyActivityInMoodEntry.getActivityId()) &&
              Objects.equals(getMoodEntryId(), amplifyActivityInMoodEntry.getMoodEntryId()) &&
              Objects.equals(getDeleted(), amplifyActivityInMoodEntry.getDeleted());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated field strings, with a null field appended as "null". Equal objects
    // build equal strings, which keeps this consistent with equals.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getActivityId())
      .append(getMoodEntryId())
      .append(getDeleted())
      .toString()
      .hashCode();
  }
  

}
