/*
 * Holds one user's completion flag for one course as an Amplify DataStore model, indexed by
 * userId. Instances come only from the private constructor, reached through builder(), justId() or
 * copyOfBuilder(). builder() returns a staged chain whose interfaces force userId, then courseId,
 * then isCompleted before build() is reachable. id is optional there and becomes a random UUID
 * when absent. copyOfBuilder() replays an instance's four values through the same null-checking
 * setters so that single fields can be changed.
 */
package com.amplifyframework.datastore.generated.model;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

/** This is an auto generated class representing the AmplifyCourseStatus type in your schema. */
@Index(name = "amplifyCourseStatusesByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyCourseStatuses", listPluralName = "AmplifyCourseStatuses", type = Model.Type.USER, version = 1)
public final class AmplifyCourseStatus implements Model {
  // Typed field references for query predicates. Each pairs the model name with a schema field
  // name, so these strings must match the field names below.
  public static final QueryField ID = field("AmplifyCourseStatus", "id");
  public static final QueryField USER_ID = field("AmplifyCourseStatus", "userId");
  public static final QueryField COURSE_ID = field("AmplifyCourseStatus", "courseId");
  public static final QueryField IS_COMPLETED = field("AmplifyCourseStatus", "isCompleted");
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String userId;
  private final @ModelField(targetType="String", isRequired = true) String courseId;
  private final @ModelField(targetType="Boolean", isRequired = true) Boolean isCompleted;
  // Not final and never assigned by the constructor, so createdAt and updatedAt are null on every
  // instance made here, yet equals, hashCode and toString still include them.
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public String getCourseId() {
      return courseId;
  }
  
  public Boolean getIsCompleted() {
      return isCompleted;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  // Stores values as given, with no null checks. justId passes null for the three required fields,
  // so those checks live only in the Builder setters.
  private AmplifyCourseStatus(String id, String userId, String courseId, Boolean isCompleted) {
    this.id = id;
    this.userId = userId;
    this.courseId = courseId;
    this.isCompleted = isCompleted;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyCourseStatus amplifyCourseStatus = (AmplifyCourseStatus) obj;
      // Null-safe comparison of all six fields, timestamps included, so two objects with the same
      // id but different courseId are not equal.
      return ObjectsCompat.equals(getId(), amplifyCourseStatus.getId()) &&
              ObjectsCompat.equals(getUserId(), amplifyCourseStatus.getUserId()) &&
              ObjectsCompat.equals(getCourseId(), amplifyCourseStatus.getCourseId()) &&
              ObjectsCompat.equals(getIsCompleted(), amplifyCourseStatus.getIsCompleted()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyCourseStatus.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyCourseStatus.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated string forms, with null appended as "null". Equal objects
    // concatenate alike and so hash alike, while userId "ab" with courseId "c" and userId "a" with
    // courseId "bc" also concatenate alike and collide.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getCourseId())
      .append(getIsCompleted())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("AmplifyCourseStatus {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("courseId=" + String.valueOf(getCourseId()) + ", ")
      .append("isCompleted=" + String.valueOf(getIsCompleted()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Returns the Builder typed as its first step, so userId must be supplied before anything else.
  public static UserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyCourseStatus justId(String id) {
    return new AmplifyCourseStatus(
      id,
      null,
      null,
      null
    );
  }
  
  // Hands the current four values to CopyOfBuilder, whose constructor re-runs the checked setters.
  // On an instance from justId(id) this throws NullPointerException at the null userId. The
  // timestamps are not carried over.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      courseId,
      isCompleted);
  }
  // Each step interface exposes one setter returning the next step, so the compiler fixes the
  // order userId, courseId, isCompleted, then build.
  public interface UserIdStep {
    CourseIdStep userId(String userId);
  }
  

  public interface CourseIdStep {
    IsCompletedStep courseId(String courseId);
  }
  

  public interface IsCompletedStep {
    BuildStep isCompleted(Boolean isCompleted);
  }
  

  public interface BuildStep {
    AmplifyCourseStatus build();
    BuildStep id(String id);
  }
  

  // One mutable object implements every step and returns itself from each setter. The step types
  // only narrow what the caller can call next.
  public static class Builder implements UserIdStep, CourseIdStep, IsCompletedStep, BuildStep {
    private String id;
    private String userId;
    private String courseId;
    private Boolean isCompleted;
    @Override
     public AmplifyCourseStatus build() {
        // build() checks nothing itself. A null id becomes a fresh random UUID on each call, so
        // two build() calls on one builder without id() give two different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyCourseStatus(
          id,
          userId,
          courseId,
          isCompleted);
    }
    
    @Override
     public CourseIdStep userId(String userId) {
        // Throws NullPointerException before assigning, so a rejected call leaves the builder
        // unchanged.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public IsCompletedStep courseId(String courseId) {
        Objects.requireNonNull(courseId);
        this.courseId = courseId;
        return this;
    }
    
    @Override
     public BuildStep isCompleted(Boolean isCompleted) {
        Objects.requireNonNull(isCompleted);
        this.isCompleted = isCompleted;
        return this;
    }
    
    /** 
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    @Override
    public BuildStep id(String id) {
        // Accepts null, which build() then turns into a random UUID.
        this.id = id;
        return this;
    }
  }
  

  // Inner, non-static class needing an enclosing instance, which copyOfBuilder() provides.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String courseId, Boolean isCompleted) {
      super.id(id);
      super.userId(userId)
        .courseId(courseId)
        .isCompleted(isCompleted);
    }
    
    @Override
     public CopyOfBuilder userId(String userId) {
      // The cast holds because the parent setter returns this. The covariant return lets callers
      // change copied fields in any order before build().
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder courseId(String courseId) {
      return (CopyOfBuilder) super.courseId(courseId);
    }
    
    @Override
     public CopyOfBuilder isCompleted(Boolean isCompleted) {
      return (CopyOfBuilder) super.isCompleted(isCompleted);
    }
  }
  

}
