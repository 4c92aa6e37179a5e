/*
 * Represents one stored link record that ties an AmplifyActivity to an AmplifyMoodEntry through
 * two required belongs-to references, keyed by a string id. New instances come from a staged
 * builder that requires the activity and then the mood entry before build() becomes reachable, and
 * that makes up a random UUID when no id is given. copyOfBuilder() seeds a builder from an
 * existing record so fields can be changed and a new instance built. equals, hashCode and toString
 * all use the same five fields: id, both references and the two timestamps.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelIdentifier;
import com.amplifyframework.core.model.annotations.BelongsTo;
import com.amplifyframework.core.model.annotations.Index;
import com.amplifyframework.core.model.annotations.Indexes;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/** This is an auto generated class representing the AmplifyMoodEntryActivity type in your schema. */
@Indexes({@Index(name = "byAmplifyActivity", fields = {"amplifyActivityId"}), @Index(name = "byAmplifyMoodEntry", fields = {"amplifyMoodEntryId"})})
@ModelConfig(pluralName = "AmplifyMoodEntryActivities", type = Model.Type.USER, version = 1)
public final class AmplifyMoodEntryActivity implements Model {
  // Predicate fields for queries; the two reference constants name the foreign-key columns
  // amplifyActivityId and amplifyMoodEntryId, matching the BelongsTo targetNames and the two
  // declared indexes, not the Java field names.
  public static final QueryField ID = field("AmplifyMoodEntryActivity", "id");
  public static final QueryField AMPLIFY_ACTIVITY = field("AmplifyMoodEntryActivity", "amplifyActivityId");
  public static final QueryField AMPLIFY_MOOD_ENTRY = field("AmplifyMoodEntryActivity", "amplifyMoodEntryId");
  // Final, so only the private constructor sets it; isRequired is declared, yet justId still
  // passes null here.
  @ModelField(targetType="AmplifyActivity", isRequired = true) @BelongsTo(targetName = "amplifyActivityId", targetNames = {"amplifyActivityId"}, type = AmplifyActivity.class) private final AmplifyActivity amplifyActivity;
  @ModelField(targetType="AmplifyMoodEntry", isRequired = true) @BelongsTo(targetName = "amplifyMoodEntryId", targetNames = {"amplifyMoodEntryId"}, type = AmplifyMoodEntry.class) private final AmplifyMoodEntry amplifyMoodEntry;
  // Nothing in this class assigns either timestamp, so an instance built through the builder,
  // justId or a copy returns null from both getters.
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private @Nullable Temporal.DateTime createdAt;
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private @Nullable Temporal.DateTime updatedAt;
  private @ModelField(targetType="ID", isRequired = true) final String id;
  
  /**
   * @deprecated This API is internal to Amplify and should not be used.
   */
  @Deprecated
  @Override
  public String resolveIdentifier() {
    // The plain id string is the whole key; no other field takes part in identity.
    return id;
  }
  
  // The declared return type exposes only amplifyActivity(), so a caller chaining from here must
  // set the activity, then the mood entry, before id() or build() are offered; each step returns
  // the same Builder object.
  public static AmplifyActivityStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyMoodEntryActivity justId(String id) {
    // Only getId() returns a value on the result; both references are null, so copyOfBuilder() on
    // it throws NullPointerException.
    return new AmplifyMoodEntryActivity(
      id,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Carries over id and both references but not the timestamps, so build() on this copy yields
    // null createdAt and updatedAt and keeps the same id.
    return new CopyOfBuilder(id,
      amplifyActivity,
      amplifyMoodEntry);
  }
  
  @SuppressWarnings("all")
  public interface AmplifyActivityStep {
    AmplifyMoodEntryStep amplifyActivity(AmplifyActivity amplifyActivity);
  }
  
  @SuppressWarnings("all")
  public interface AmplifyMoodEntryStep {
    BuildStep amplifyMoodEntry(AmplifyMoodEntry amplifyMoodEntry);
  }
  
  @SuppressWarnings("all")
  public interface BuildStep {
    AmplifyMoodEntryActivity build();
    BuildStep id(String id);
  }
  
  @SuppressWarnings("all")
  public static class Builder implements AmplifyActivityStep, AmplifyMoodEntryStep, BuildStep {
    /**
     * All three start null; id stays null unless id() is called, which makes build() generate one.
     */
    private String id;
    private AmplifyActivity amplifyActivity;
    private AmplifyMoodEntry amplifyMoodEntry;
    public Builder() {
      
    }
    
    /**
     * Used only by CopyOfBuilder to pre-fill the builder from an existing record.
     */
    private Builder(String id, AmplifyActivity amplifyActivity, AmplifyMoodEntry amplifyMoodEntry) {
      this.id = id;
      this.amplifyActivity = amplifyActivity;
      this.amplifyMoodEntry = amplifyMoodEntry;
    }
    
    @Override
     public AmplifyMoodEntryActivity build() {
        // Any non-null id is kept as given; a null id gets a fresh random UUID string, so two
        // build() calls without id() give different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyMoodEntryActivity(
          id,
          amplifyActivity,
          amplifyMoodEntry);
    }
    
    @Override
     public AmplifyMoodEntryStep amplifyActivity(@NonNull AmplifyActivity amplifyActivity) {
        // Null is rejected here with NullPointerException, so a builder that went through the
        // steps always holds non-null references; a Builder made with the public constructor and
        // built directly still passes nulls.
        Objects.requireNonNull(amplifyActivity);
        this.amplifyActivity = amplifyActivity;
        return this;
    }
    
    @Override
     public BuildStep amplifyMoodEntry(@NonNull AmplifyMoodEntry amplifyMoodEntry) {
        Objects.requireNonNull(amplifyMoodEntry);
        this.amplifyMoodEntry = amplifyMoodEntry;
        return this;
    }
    
    /** 
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    @Override
    public BuildStep id(String id) {
        // Accepts null, which sends build() back to generating a UUID.
        this.id = id;
        return this;
    }
  }
  
  @SuppressWarnings("all")
  public final class CopyOfBuilder extends Builder {
    /**
     * An inner, non-static class, so it can only be made through an existing instance's
     * copyOfBuilder(); the checks run after super stores the values and fail fast on a record
     * whose references are null.
     */
    private CopyOfBuilder(String id, AmplifyActivity amplifyActivity, AmplifyMoodEntry amplifyMoodEntry) {
      super(id, amplifyActivity, amplifyMoodEntry);
      Objects.requireNonNull(amplifyActivity);
      Objects.requireNonNull(amplifyMoodEntry);
    }
    
    @Override
     public CopyOfBuilder amplifyActivity(AmplifyActivity amplifyActivity) {
      // Narrows the return type so chained calls stay on CopyOfBuilder; the cast holds because the
      // parent method returns this.
      return (CopyOfBuilder) super.amplifyActivity(amplifyActivity);
    }
    
    @Override
     public CopyOfBuilder amplifyMoodEntry(AmplifyMoodEntry amplifyMoodEntry) {
      return (CopyOfBuilder) super.amplifyMoodEntry(amplifyMoodEntry);
    }
  }
  
  
  @SuppressWarnings({"all", "deprecation"})
  public static class AmplifyMoodEntryActivityIdentifier extends ModelIdentifier<AmplifyMoodEntryActivity> {
    private static final long serialVersionUID = 1L;
    // Wraps the single id as the model's key object for lookups by identifier.
    public AmplifyMoodEntryActivityIdentifier(String id) {
      super(id);
    }
  }
  
  /**
   *  Hides the constructor for the class to enforce use of builder method, while allowing the generated builder
   * class to be nested inside the model class
   * @param id id
   * @param amplifyActivity amplifyActivity
   * @param amplifyMoodEntry amplifyMoodEntry
   */
  private AmplifyMoodEntryActivity(String id, AmplifyActivity amplifyActivity, AmplifyMoodEntry amplifyMoodEntry) {
    // The only constructor; it does no null checks, so nullness depends on whether the builder or
    // justId called it.
    this.id = id;
    this.amplifyActivity = amplifyActivity;
    this.amplifyMoodEntry = amplifyMoodEntry;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
        AmplifyMoodEntryActivity amplifyMoodEntryActivity = (AmplifyMoodEntryActivity) obj;
        // Compares the referenced objects with their own equals, not just ids, so two records with
        // the same id but differently loaded references or timestamps are unequal.
        return ObjectsCompat.equals(getId(), amplifyMoodEntryActivity.getId()) &&
                ObjectsCompat.equals(getAmplifyActivity(), amplifyMoodEntryActivity.getAmplifyActivity()) &&
                ObjectsCompat.equals(getAmplifyMoodEntry(), amplifyMoodEntryActivity.getAmplifyMoodEntry()) &&
                ObjectsCompat.equals(getCreatedAt(), amplifyMoodEntryActivity.getCreatedAt()) &&
                ObjectsCompat.equals(getUpdatedAt(), amplifyMoodEntryActivity.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Hashes the concatenated string forms; StringBuilder writes null as "null", so a justId("a")
    // record hashes as "anullnullnullnull".hashCode().
    return new StringBuilder()
      .append(getId())
      .append(getAmplifyActivity())
      .append(getAmplifyMoodEntry())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // String.valueOf prints absent fields as "null" instead of throwing.
    return new StringBuilder()
      .append("AmplifyMoodEntryActivity {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("amplifyActivity=" + String.valueOf(getAmplifyActivity()) + ", ")
      .append("amplifyMoodEntry=" + String.valueOf(getAmplifyMoodEntry()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  public String getId() {
      return id;
  }
  
  public AmplifyActivity getAmplifyActivity() {
      return amplifyActivity;
  }
  
  public AmplifyMoodEntry getAmplifyMoodEntry() {
      return amplifyMoodEntry;
  }
  
  public @Nullable Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public @Nullable Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
}
