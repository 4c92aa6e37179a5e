/*
 * Pairs a status code with a list of feeling entries in an immutable object built in fixed steps.
 * The StatusCodeStep, ItemsStep and BuildStep interfaces chain so that statusCode must come before
 * items, and build() is reachable only after both. Each step throws on null. copyOfBuilder()
 * copies the current fields into a builder for editing, and a further build() yields a new object
 * while leaving this one unchanged.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import java.util.List;
import java.util.Objects;

/** This is an auto generated class representing the MoodEntryFeelingsByUserIdResponse type in your schema. */
public final class MoodEntryFeelingsByUserIdResponse {
  private final Integer statusCode;
  private final List<AmplifyFeelingInMoodEntry> items;
  public Integer getStatusCode() {
      return statusCode;
  }
  
  public List<AmplifyFeelingInMoodEntry> getItems() {
      return items;
  }
  
  /**
   * Only Builder.build() calls this. The given list is stored directly, not copied, so it stays
   * shared with whoever passed it in.
   */
  private MoodEntryFeelingsByUserIdResponse(Integer statusCode, List<AmplifyFeelingInMoodEntry> items) {
    this.statusCode = statusCode;
    this.items = items;
  }
  
  /**
   * Uses a getClass() comparison rather than instanceof, and compares both fields null-tolerantly
   * through ObjectsCompat.equals.
   */
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      MoodEntryFeelingsByUserIdResponse moodEntryFeelingsByUserIdResponse = (MoodEntryFeelingsByUserIdResponse) obj;
      return ObjectsCompat.equals(getStatusCode(), moodEntryFeelingsByUserIdResponse.getStatusCode()) &&
              ObjectsCompat.equals(getItems(), moodEntryFeelingsByUserIdResponse.getItems());
      }
  }
  
  /**
   * Builds a string such as "404[]" for status 404 and an empty list, then returns that string's
   * hash. Equal fields always yield the same string.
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
    BuildStep items(List<AmplifyFeelingInMoodEntry> items);
  }
  

  public interface BuildStep {
    MoodEntryFeelingsByUserIdResponse build();
  }
  

  public static class Builder implements StatusCodeStep, ItemsStep, BuildStep {
    private Integer statusCode;
    private List<AmplifyFeelingInMoodEntry> items;
    public Builder() {
      
    }
    
    private Builder(Integer statusCode, List<AmplifyFeelingInMoodEntry> items) {
      this.statusCode = statusCode;
      this.items = items;
    }
    
    @Override
     public MoodEntryFeelingsByUserIdResponse build() {
        
        // Performs no validation of its own and relies on statusCode() and items() having rejected
        // nulls beforehand.
        return new MoodEntryFeelingsByUserIdResponse(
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
     public BuildStep items(List<AmplifyFeelingInMoodEntry> items) {
        Objects.requireNonNull(items);
        this.items = items;
        return this;
    }
  }
  

  /**
   * An inner class bound to its source instance. It checks both copied values for null after the
   * super call stores them.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(Integer statusCode, List<AmplifyFeelingInMoodEntry> items) {
      super(statusCode, items);
      Objects.requireNonNull(statusCode);
      Objects.requireNonNull(items);
    }
    
    @Override
     public CopyOfBuilder statusCode(Integer statusCode) {
      return (CopyOfBuilder) super.statusCode(statusCode);
    }
    
    /**
     * Overrides only to keep the CopyOfBuilder type when chaining. The cast is valid since the
     * parent method returns this.
     */
    @Override
     public CopyOfBuilder items(List<AmplifyFeelingInMoodEntry> items) {
      return (CopyOfBuilder) super.items(items);
    }
  }
  
}
