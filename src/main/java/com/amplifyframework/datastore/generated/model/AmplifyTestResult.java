/*
 * Records one user's result for one test as an Amplify DataStore model, indexed by userId. The
 * private constructor takes nine values and is reached through builder(), justId() or
 * copyOfBuilder(). builder() returns a staged chain requiring userId, testId, resultId, createdAt,
 * isAchivementGained, resultIndex and isCheckUpTest in that order. Only after that are build(),
 * the optional id() and the optional secondaryResults() reachable. A missing id becomes a random
 * UUID, and updatedAt is the one field the constructor leaves null. copyOfBuilder() replays an
 * instance's values through the same setters so that single fields can be changed.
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

/** This is an auto generated class representing the AmplifyTestResult type in your schema. */
@Index(name = "amplifyTestResultsByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyTestResults", type = Model.Type.USER, version = 1)
public final class AmplifyTestResult implements Model {
  // Typed field references for query predicates, pairing the model name with each schema field
  // name. createdAt has one here because it is a required field supplied through the builder.
  public static final QueryField ID = field("AmplifyTestResult", "id");
  public static final QueryField USER_ID = field("AmplifyTestResult", "userId");
  public static final QueryField TEST_ID = field("AmplifyTestResult", "testId");
  public static final QueryField RESULT_ID = field("AmplifyTestResult", "resultId");
  public static final QueryField SECONDARY_RESULTS = field("AmplifyTestResult", "secondaryResults");
  public static final QueryField CREATED_AT = field("AmplifyTestResult", "createdAt");
  public static final QueryField IS_ACHIVEMENT_GAINED = field("AmplifyTestResult", "isAchivementGained");
  public static final QueryField RESULT_INDEX = field("AmplifyTestResult", "resultIndex");
  public static final QueryField IS_CHECK_UP_TEST = field("AmplifyTestResult", "isCheckUpTest");
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String", isRequired = true) String userId;
  private final @ModelField(targetType="String", isRequired = true) String testId;
  private final @ModelField(targetType="String", isRequired = true) String resultId;
  // The only optional value field. It may stay null and can be set only from BuildStep.
  private final @ModelField(targetType="String") String secondaryResults;
  // Required and supplied by the caller, so on an instance built through the step chain it is
  // never null, unlike updatedAt.
  private final @ModelField(targetType="AWSDateTime", isRequired = true) Temporal.DateTime createdAt;
  private final @ModelField(targetType="Boolean", isRequired = true) Boolean isAchivementGained;
  // The builder rejects null but checks no range, so any int value, negative ones included, is
  // accepted.
  private final @ModelField(targetType="Int", isRequired = true) Integer resultIndex;
  private final @ModelField(targetType="Boolean", isRequired = true) Boolean isCheckUpTest;
  // Not final and never assigned by the constructor, so it is null on every instance made here,
  // yet equals, hashCode and toString include it.
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public String getTestId() {
      return testId;
  }
  
  public String getResultId() {
      return resultId;
  }
  
  public String getSecondaryResults() {
      return secondaryResults;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Boolean getIsAchivementGained() {
      return isAchivementGained;
  }
  
  public Integer getResultIndex() {
      return resultIndex;
  }
  
  public Boolean getIsCheckUpTest() {
      return isCheckUpTest;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  // Stores values as given, with no null checks. justId passes null for all eight other values, so
  // the required-field checks exist only in the Builder setters.
  private AmplifyTestResult(String id, String userId, String testId, String resultId, String secondaryResults, Temporal.DateTime createdAt, Boolean isAchivementGained, Integer resultIndex, Boolean isCheckUpTest) {
    this.id = id;
    this.userId = userId;
    this.testId = testId;
    this.resultId = resultId;
    this.secondaryResults = secondaryResults;
    this.createdAt = createdAt;
    this.isAchivementGained = isAchivementGained;
    this.resultIndex = resultIndex;
    this.isCheckUpTest = isCheckUpTest;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyTestResult amplifyTestResult = (AmplifyTestResult) obj;
      // Null-safe comparison of all ten fields, so two results with the same id but resultIndex 0
      // and 1 are not equal.
      return ObjectsCompat.equals(getId(), amplifyTestResult.getId()) &&
              ObjectsCompat.equals(getUserId(), amplifyTestResult.getUserId()) &&
              ObjectsCompat.equals(getTestId(), amplifyTestResult.getTestId()) &&
              ObjectsCompat.equals(getResultId(), amplifyTestResult.getResultId()) &&
              ObjectsCompat.equals(getSecondaryResults(), amplifyTestResult.getSecondaryResults()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyTestResult.getCreatedAt()) &&
              ObjectsCompat.equals(getIsAchivementGained(), amplifyTestResult.getIsAchivementGained()) &&
              ObjectsCompat.equals(getResultIndex(), amplifyTestResult.getResultIndex()) &&
              ObjectsCompat.equals(getIsCheckUpTest(), amplifyTestResult.getIsCheckUpTest()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyTestResult.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated string forms, with null written as "null". Equal objects hash alike,
    // while testId "t1" with resultId "r" and testId "t" with resultId "1r" concatenate alike and
    // collide.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getTestId())
      .append(getResultId())
      .append(getSecondaryResults())
      .append(getCreatedAt())
      .append(getIsAchivementGained())
      .append(getResultIndex())
      .append(getIsCheckUpTest())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // String.valueOf renders unset secondaryResults and updatedAt as null.
    return new StringBuilder()
      .append("AmplifyTestResult {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("testId=" + String.valueOf(getTestId()) + ", ")
      .append("resultId=" + String.valueOf(getResultId()) + ", ")
      .append("secondaryResults=" + String.valueOf(getSecondaryResults()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("isAchivementGained=" + String.valueOf(getIsAchivementGained()) + ", ")
      .append("resultIndex=" + String.valueOf(getResultIndex()) + ", ")
      .append("isCheckUpTest=" + String.valueOf(getIsCheckUpTest()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Returns the Builder typed as its first step, so userId must come first.
  public static UserIdStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyTestResult justId(String id) {
    return new AmplifyTestResult(
      id,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  // Hands the nine stored values to CopyOfBuilder, which re-runs the setters. An instance from
  // justId(id) throws NullPointerException at the null userId. updatedAt is not carried over.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      userId,
      testId,
      resultId,
      secondaryResults,
      createdAt,
      isAchivementGained,
      resultIndex,
      isCheckUpTest);
  }
  // Each step interface exposes one setter returning the next, so the compiler fixes the order of
  // the seven required values.
  public interface UserIdStep {
    TestIdStep userId(String userId);
  }
  

  public interface TestIdStep {
    ResultIdStep testId(String testId);
  }
  

  public interface ResultIdStep {
    CreatedAtStep resultId(String resultId);
  }
  

  public interface CreatedAtStep {
    IsAchivementGainedStep createdAt(Temporal.DateTime createdAt);
  }
  

  public interface IsAchivementGainedStep {
    ResultIndexStep isAchivementGained(Boolean isAchivementGained);
  }
  

  public interface ResultIndexStep {
    IsCheckUpTestStep resultIndex(Integer resultIndex);
  }
  

  public interface IsCheckUpTestStep {
    BuildStep isCheckUpTest(Boolean isCheckUpTest);
  }
  

  // Final step. id and secondaryResults both return BuildStep again, so either, both or neither
  // may be set, any number of times, before build().
  public interface BuildStep {
    AmplifyTestResult build();
    BuildStep id(String id);
    BuildStep secondaryResults(String secondaryResults);
  }
  

  // One mutable object implements all eight step interfaces and returns itself from each setter.
  // The interfaces only narrow what the caller can call next.
  public static class Builder implements UserIdStep, TestIdStep, ResultIdStep, CreatedAtStep, IsAchivementGainedStep, ResultIndexStep, IsCheckUpTestStep, BuildStep {
    private String id;
    private String userId;
    private String testId;
    private String resultId;
    private Temporal.DateTime createdAt;
    private Boolean isAchivementGained;
    private Integer resultIndex;
    private Boolean isCheckUpTest;
    private String secondaryResults;
    @Override
     public AmplifyTestResult build() {
        // build() checks nothing itself. A null id becomes a fresh random UUID on each call, so
        // two build() calls without id() give two ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyTestResult(
          id,
          userId,
          testId,
          resultId,
          secondaryResults,
          createdAt,
          isAchivementGained,
          resultIndex,
          isCheckUpTest);
    }
    
    @Override
     public TestIdStep userId(String userId) {
        // Each required setter throws NullPointerException before assigning, so a rejected call
        // leaves the builder unchanged.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }
    
    @Override
     public ResultIdStep testId(String testId) {
        Objects.requireNonNull(testId);
        this.testId = testId;
        return this;
    }
    
    @Override
     public CreatedAtStep resultId(String resultId) {
        Objects.requireNonNull(resultId);
        this.resultId = resultId;
        return this;
    }
    
    @Override
     public IsAchivementGainedStep createdAt(Temporal.DateTime createdAt) {
        // createdAt is an ordinary caller-supplied input. Nothing here fills in the current time.
        Objects.requireNonNull(createdAt);
        this.createdAt = createdAt;
        return this;
    }
    
    @Override
     public ResultIndexStep isAchivementGained(Boolean isAchivementGained) {
        Objects.requireNonNull(isAchivementGained);
        this.isAchivementGained = isAchivementGained;
        return this;
    }
    
    @Override
     public IsCheckUpTestStep resultIndex(Integer resultIndex) {
        Objects.requireNonNull(resultIndex);
        this.resultIndex = resultIndex;
        return this;
    }
    
    @Override
     public BuildStep isCheckUpTest(Boolean isCheckUpTest) {
        Objects.requireNonNull(isCheckUpTest);
        this.isCheckUpTest = isCheckUpTest;
        return this;
    }
    
    @Override
     public BuildStep secondaryResults(String secondaryResults) {
        // Has no null check, unlike the required setters, so passing null clears a value set
        // earlier.
        this.secondaryResults = secondaryResults;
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
  

  // Inner, non-static class needing an enclosing instance, which copyOfBuilder() provides. Its
  // constructor is private.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String testId, String resultId, String secondaryResults, Temporal.DateTime createdAt, Boolean isAchivementGained, Integer resultIndex, Boolean isCheckUpTest) {
      // Replays in step order: id first, then the seven required values through their checked
      // setters, then secondaryResults, which may be null.
      super.id(id);
      super.userId(userId)
        .testId(testId)
        .resultId(resultId)
        .createdAt(createdAt)
        .isAchivementGained(isAchivementGained)
        .resultIndex(resultIndex)
        .isCheckUpTest(isCheckUpTest)
        .secondaryResults(secondaryResults);
    }
    
    @Override
     public CopyOfBuilder userId(String userId) {
      // The cast holds because the parent setter returns this. The covariant return lets callers
      // change copied fields in any order before build().
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder testId(String testId) {
      return (CopyOfBuilder) super.testId(testId);
    }
    
    @Override
     public CopyOfBuilder resultId(String resultId) {
      return (CopyOfBuilder) super.resultId(resultId);
    }
    
    @Override
     public CopyOfBuilder createdAt(Temporal.DateTime createdAt) {
      return (CopyOfBuilder) super.createdAt(createdAt);
    }
    
    @Override
     public CopyOfBuilder isAchivementGained(Boolean isAchivementGained) {
      return (CopyOfBuilder) super.isAchivementGained(isAchivementGained);
    }
    
    @Override
     public CopyOfBuilder resultIndex(Integer resultIndex) {
      return (CopyOfBuilder) super.resultIndex(resultIndex);
    }
    
    @Override
     public CopyOfBuilder isCheckUpTest(Boolean isCheckUpTest) {
      return (CopyOfBuilder) super.isCheckUpTest(isCheckUpTest);
    }
    
    @Override
     public CopyOfBuilder secondaryResults(String secondaryResults) {
      return (CopyOfBuilder) super.secondaryResults(secondaryResults);
    }
  }
  

}
