/*
 * Holds a status code and a list of feeling entries as an immutable pair, created only through a
 * staged builder. builder() returns the builder typed as StatusCodeStep, so callers must set
 * statusCode, then items, and only then call build(). Each setter rejects null with
 * requireNonNull. copyOfBuilder() seeds a builder with the current values so one field can be
 * replaced before rebuilding.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import java.util.List;
import java.util.Objects;

/** This is an auto generated class representing the MoodEntryActivitiesByUserIdResponse type in your schema. */
public final class MoodEntryActivitiesByUserIdResponse {
  private final Integer statusCode;
  private final List<AmplifyActivityInMoodEntry> items;
  public Integer getStatusCode() {
      return statusCode;
  }
  
  public List<AmplifyActivityInMoodEntry> getItems() {
      return items;
  }
  
  /**
   * Private, so instances come only from Builder.build(). The list reference is kept as given, so
   * later changes to that list show through getItems().
   */
  private MoodEntryActivitiesByUserIdResponse(Integer statusCode, List<AmplifyActivityInMoodEntry> items) {
    this.statusCode = statusCode;
    this.items = items;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      MoodEntryActivitiesByUserIdResponse moodEntryActivitiesByUserIdResponse = (MoodEntryActivitiesByUserIdResponse) obj;
      return ObjectsCompat.equals(getStatusCode(), moodEntryActivitiesByUserIdResponse.getStatusCode()) &&
              ObjectsCompat.equals(getItems(), moodEntryActivitiesByUserIdResponse.getItems());
      }
  }
  
  /**
   * Hashes the concatenated string form of both fields: status 200 with a list printing "[]"
   * hashes the string "200[]". Equal objects produce equal strings, which keeps this consistent
   * with equals.
   */
  @Override
   public int hashCode() {
    return new StringBuilder()
      .append(getStatusCode())
      .append(getItems())
      .toString()
      .hashCode();
  }
  
  public static StatusCodeStep builder() {
      return new Builder();
  }
  
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(statusCode,
      items);
  }
  public interface StatusCodeStep {
    ItemsStep statusCode(Integer statusCode);
  }
  

  public interface ItemsStep {
    BuildStep items(List<AmplifyActivityInMoodEntry> items);
  }
  

  public interface BuildStep {
    MoodEntryActivitiesByUserIdResponse build();
  }
  

  public static class Builder implements StatusCodeStep, ItemsStep, BuildStep {
    private Integer statusCode;
    private List<AmplifyActivityInMoodEntry> items;
    public Builder() {
      
    }
    
    private Builder(Integer statusCode, List<AmplifyActivityInMoodEntry> items) {
      this.statusCode = statusCode;
      this.items = items;
    }
    
    @Override
     public MoodEntryActivitiesByUserIdResponse build() {
        
        // No null check here, because the step interfaces force the checked setters to run first
        // when the builder is reached through builder().
        return new MoodEntryActivitiesByUserIdResponse(
          statusCode,
          items);
    }
    
    @Override
     public ItemsStep statusCode(Integer statusCode) {
        Objects.requireNonNull(statusCode);
        this.statusCode = statusCode;
        return this;
    }
    
    @Override
     public BuildStep items(List<AmplifyActivityInMoodEntry> items) {
        Objects.requireNonNull(items);
        this.items = items;
        return this;
    }
  }
  

  /**
   * Non-static, so it is tied to the instance whose copyOfBuilder() created it. Both values are
   * null-checked after super, matching the setter rules.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(Integer statusCode, List<AmplifyActivityInMoodEntry> items) {
      super(statusCode, items);
      Objects.requireNonNull(statusCode);
      Objects.requireNonNull(items);
    }
    
    /**
     * Narrows the return type so chained calls stay on CopyOfBuilder. The cast holds because the
     * super call returns this.
     */
    @Override
     public CopyOfBuilder statusCode(Integer statusCode) {
      return (CopyOfBuilder) super.statusCode(statusCode);
    }
    
    @Override
     public CopyOfBuilder items(List<AmplifyActivityInMoodEntry> items) {
      return (CopyOfBuilder) super.items(items);
    }
  }
  
}
