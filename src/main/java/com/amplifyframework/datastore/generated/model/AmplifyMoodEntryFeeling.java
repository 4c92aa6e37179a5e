/*
 * Represents one stored link record that joins an AmplifyFeeling to an AmplifyMoodEntry, with both
 * references required and a string id as the key. Callers build instances through a staged builder
 * that demands the feeling first, then the mood entry, before id() and build() are available;
 * without an explicit id, build() supplies a random UUID. copyOfBuilder() reopens an existing
 * record as a pre-filled builder. Identity is the id alone, while equality, hashing and text
 * output cover id, both references and both timestamps.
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

/** This is an auto generated class representing the AmplifyMoodEntryFeeling type in your schema. */
@Indexes({@Index(name = "byAmplifyFeeling", fields = {"amplifyFeelingId"}), @Index(name = "byAmplifyMoodEntry", fields = {"amplifyMoodEntryId"})})
@ModelConfig(pluralName = "AmplifyMoodEntryFeelings", type = Model.Type.USER, version = 1)
public final class AmplifyMoodEntryFeeling implements Model {
  // Query fields; the reference constants point at the foreign-key columns amplifyFeelingId and
  // amplifyMoodEntryId, the same names used by the BelongsTo targetNames and by the two indexes.
  public static final QueryField ID = field("AmplifyMoodEntryFeeling", "id");
  public static final QueryField AMPLIFY_FEELING = field("AmplifyMoodEntryFeeling", "amplifyFeelingId");
  public static final QueryField AMPLIFY_MOOD_ENTRY = field("AmplifyMoodEntryFeeling", "amplifyMoodEntryId");
  // Final and set only by the private constructor; justId leaves it null even though isRequired is
  // declared.
  @ModelField(targetType="AmplifyFeeling", isRequired = true) @BelongsTo(targetName = "amplifyFeelingId", targetNames = {"amplifyFeelingId"}, type = AmplifyFeeling.class) private final AmplifyFeeling amplifyFeeling;
  @ModelField(targetType="AmplifyMoodEntry", isRequired = true) @BelongsTo(targetName = "amplifyMoodEntryId", targetNames = {"amplifyMoodEntryId"}, type = AmplifyMoodEntry.class) private final AmplifyMoodEntry amplifyMoodEntry;
  // Neither timestamp is assigned anywhere in this class, so instances made here report null for
  // both.
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private @Nullable Temporal.DateTime createdAt;
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private @Nullable Temporal.DateTime updatedAt;
  private @ModelField(targetType="ID", isRequired = true) final String id;
  
  /**
   * @deprecated This API is internal to Amplify and should not be used.
   */
  @Deprecated
  @Override
  public String resolveIdentifier() {
    // The key is just the id string.
    return id;
  }
  
  // Returns the first step type, so a chained call must give amplifyFeeling and then
  // amplifyMoodEntry before reaching id() or build().
  public static AmplifyFeelingStep builder() {
      return new Builder();
  }
  
  /** 
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyMoodEntryFeeling justId(String id) {
    // Both references come back null and only getId() has a value; copyOfBuilder() on this result
    // throws NullPointerException.
    return new AmplifyMoodEntryFeeling(
      id,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Copies id and both references only; timestamps are dropped, and the built copy keeps the
    // same id.
    return new CopyOfBuilder(id,
      amplifyFeeling,
      amplifyMoodEntry);
  }
  
  @SuppressWarnings("all")
  public interface AmplifyFeelingStep {
    AmplifyMoodEntryStep amplifyFeeling(AmplifyFeeling amplifyFeeling);
  }
  
  @SuppressWarnings("all")
  public interface AmplifyMoodEntryStep {
    BuildStep amplifyMoodEntry(AmplifyMoodEntry amplifyMoodEntry);
  }
  
  @SuppressWarnings("all")
  public interface BuildStep {
    AmplifyMoodEntryFeeling build();
    BuildStep id(String id);
  }
  
  @SuppressWarnings("all")
  public static class Builder implements AmplifyFeelingStep, AmplifyMoodEntryStep, BuildStep {
    /**
     * All null at first; a null id at build time is replaced with a generated UUID.
     */
    private String id;
    private AmplifyFeeling amplifyFeeling;
    private AmplifyMoodEntry amplifyMoodEntry;
    public Builder() {
      
    }
    
    /**
     * Only CopyOfBuilder calls this, to start from an existing record's values.
     */
    private Builder(String id, AmplifyFeeling amplifyFeeling, AmplifyMoodEntry amplifyMoodEntry) {
      this.id = id;
      this.amplifyFeeling = amplifyFeeling;
      this.amplifyMoodEntry = amplifyMoodEntry;
    }
    
    @Override
     public AmplifyMoodEntryFeeling build() {
        // A non-null id passes through unchanged; otherwise each build() call draws a new random
        // UUID, so repeated builds without id() produce distinct ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyMoodEntryFeeling(
          id,
          amplifyFeeling,
          amplifyMoodEntry);
    }
    
    @Override
     public AmplifyMoodEntryStep amplifyFeeling(@NonNull AmplifyFeeling amplifyFeeling) {
        // Throws NullPointerException on null here, which keeps the staged path from ever storing
        // a null feeling; calling build() straight after the public constructor still yields null
        // references.
        Objects.requireNonNull(amplifyFeeling);
        this.amplifyFeeling = amplifyFeeling;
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
        // Null is allowed and just restores UUID generation in build().
        this.id = id;
        return this;
    }
  }
  
  @SuppressWarnings("all")
  public final class CopyOfBuilder extends Builder {
    /**
     * Being an inner class, it exists only through copyOfBuilder(); the null checks run after the
     * parent constructor stores the values, so a record with null references cannot be copied.
     */
    private CopyOfBuilder(String id, AmplifyFeeling amplifyFeeling, AmplifyMoodEntry amplifyMoodEntry) {
      super(id, amplifyFeeling, amplifyMoodEntry);
      Objects.requireNonNull(amplifyFeeling);
      Objects.requireNonNull(amplifyMoodEntry);
    }
    
    @Override
     public CopyOfBuilder amplifyFeeling(AmplifyFeeling amplifyFeeling) {
      // Keeps chained calls typed as CopyOfBuilder; the cast holds because the parent returns
      // this.
      return (CopyOfBuilder) super.amplifyFeeling(amplifyFeeling);
    }
    
    @Override
     public CopyOfBuilder amplifyMoodEntry(AmplifyMoodEntry amplifyMoodEntry) {
      return (CopyOfBuilder) super.amplifyMoodEntry(amplifyMoodEntry);
    }
  }
  
  
  @SuppressWarnings({"all", "deprecation"})
  public static class AmplifyMoodEntryFeelingIdentifier extends ModelIdentifier<AmplifyMoodEntryFeeling> {
    private static final long serialVersionUID = 1L;
    // Holds the single id as the key object for lookups by identifier.
    public AmplifyMoodEntryFeelingIdentifier(String id) {
      super(id);
    }
  }
  
  /**
   *  Hides the constructor for the class to enforce use of builder method, while allowing the generated builder
   * class to be nested inside the model class
   * @param id id
   * @param amplifyFeeling amplifyFeeling
   * @param amplifyMoodEntry amplifyMoodEntry
   */
  private AmplifyMoodEntryFeeling(String id, AmplifyFeeling amplifyFeeling, AmplifyMoodEntry amplifyMoodEntry) {
    // No validation here; null references arrive only through justId or a directly built Builder.
    this.id = id;
    this.amplifyFeeling = amplifyFeeling;
    this.amplifyMoodEntry = amplifyMoodEntry;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
        AmplifyMoodEntryFeeling amplifyMoodEntryFeeling = (AmplifyMoodEntryFeeling) obj;
        // Uses the referenced objects' own equals plus both timestamps, so matching ids alone do
        // not make two records equal.
        return ObjectsCompat.equals(getId(), amplifyMoodEntryFeeling.getId()) &&
                ObjectsCompat.equals(getAmplifyFeeling(), amplifyMoodEntryFeeling.getAmplifyFeeling()) &&
                ObjectsCompat.equals(getAmplifyMoodEntry(), amplifyMoodEntryFeeling.getAmplifyMoodEntry()) &&
                ObjectsCompat.equals(getCreatedAt(), amplifyMoodEntryFeeling.getCreatedAt()) &&
                ObjectsCompat.equals(getUpdatedAt(), amplifyMoodEntryFeeling.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Concatenates each field's string form and hashes the text; null appends as "null", so
    // justId("b") hashes as "bnullnullnullnull".hashCode().
    return new StringBuilder()
      .append(getId())
      .append(getAmplifyFeeling())
      .append(getAmplifyMoodEntry())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // Nulls print as "null" through String.valueOf, so toString works on justId instances.
    return new StringBuilder()
      .append("AmplifyMoodEntryFeeling {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("amplifyFeeling=" + String.valueOf(getAmplifyFeeling()) + ", ")
      .append("amplifyMoodEntry=" + String.valueOf(getAmplifyMoodEntry()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  public String getId() {
      return id;
  }
  
  public AmplifyFeeling getAmplifyFeeling() {
      return amplifyFeeling;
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
