package com.amplifyframework.datastore.generated.model;

import java.util.Objects;

/** This is an auto generated class representing the AmplifyFeelingInMoodEntry type in your schema. */
public final class AmplifyFeelingInMoodEntry {
  /**
   * Value class with no model annotations or query fields; every field is final and set only
   * through a builder.
   */
  private final String id;
  private final String userId;
  private final String feelingId;
  private final String moodEntryId;
  /**
   * The only optional field; it stays null when deleted() is never called.
   */
  private final Boolean _deleted;
  private AmplifyFeelingInMoodEntry(String id, String userId, String feelingId, String moodEntryId, Boolean _deleted) {
    this.id = id;
    this.userId = userId;
    this.feelingId = feelingId;
    this.moodEntryId = moodEntryId;
    this._deleted = _deleted;
  }
  public String getId() {
    return id;
  }
  
  public String getUserId() {
    return userId;
  }
  
  public String getFeelingId() {
    return feelingId;
  }
  
  public String getMoodEntryId() {
    return moodEntryId;
  }
  
  public Boolean getDeleted() {
    return _deleted;
  }
  
  /**
   * The steps force the order id, userId, feelingId, moodEntryId, and each step rejects null.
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
      feelingId,
      moodEntryId,
      _deleted);
  }
  public interface IdStep {
    UserIdStep id(String id);
  }
  

  public interface UserIdStep {
    FeelingIdStep userId(String userId);
  }
  

  public interface FeelingIdStep {
    MoodEntryIdStep feelingId(String feelingId);
  }
  

  public interface MoodEntryIdStep {
    BuildStep moodEntryId(String moodEntryId);
  }
  

  public interface BuildStep {
    AmplifyFeelingInMoodEntry build();
    BuildStep deleted(Boolean deleted);
  }
  

  public static class Builder implements IdStep, UserIdStep, FeelingIdStep, MoodEntryIdStep, BuildStep {
    private String id;
    private String userId;
    private String feelingId;
    private String moodEntryId;
    private Boolean _deleted;

    public Builder() {}

    @Override
     public AmplifyFeelingInMoodEntry build() {
        
        // Performs no checks of its own. The ids are non-null only when callers go through the
        // step interfaces, since new Builder().build() yields all nulls.
        return new AmplifyFeelingInMoodEntry(
          id,
          userId,
          feelingId,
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
     public FeelingIdStep userId(String userId) {
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public MoodEntryIdStep feelingId(String feelingId) {
        Objects.requireNonNull(feelingId);
        this.feelingId = feelingId;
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
     * @param feelingId feelingId
     * @param moodEntryId moodEntryId
     */
    private Builder(String id, String userId, String feelingId, String moodEntryId, Boolean _deleted) {
      this.id = id;
      this.userId = userId;
      this.feelingId = feelingId;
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
    private CopyOfBuilder(String id, String userId, String feelingId, String moodEntryId, Boolean _deleted) {
      super(id, userId, feelingId, moodEntryId, _deleted);
      Objects.requireNonNull(id);
      Objects.requireNonNull(userId);
      Objects.requireNonNull(feelingId);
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
     public CopyOfBuilder feelingId(String feelingId) {
      return (CopyOfBuilder) super.feelingId(feelingId);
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
      AmplifyFeelingInMoodEntry amplifyFeelingInMoodEntry = (AmplifyFeelingInMoodEntry) obj;
      return Objects.equals(getId(), amplifyFeelingInMoodEntry.getId()) &&
              Objects.equals(getUserId(), amplifyFeelingInMoodEntry.getUserId()) &&
              Objects.equals(getFeelingId(), amplifyFeelingInMoodEntry.getFeelingId()) &&
              Objects.equals(getMoodEntryId(), amplifyFeelingInMoodEntry.getMoodEntryId()) &&
              Objects.equals(getDeleted(), amplifyFeelingInMoodEntry.getDeleted());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated field strings, with a null field appended as "null". Equal objects
    // build equal strings, which keeps this consistent with equals.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getFeelingId())
      .append(getMoodEntryId())
      .append(getDeleted())
      .toString()
      .hashCode();
  }
  

}
