/*
 * Defines an immutable record of a user's feeling (name, category, position) as an Amplify
 * DataStore model, with annotations that map each field to its schema type. Instances come from a
 * staged builder that requires userId, name, category and position in that order before build,
 * takes an optional id, and otherwise generates a random UUID. copyOfBuilder seeds a builder with
 * an instance's values so chosen fields can be replaced, while justId makes an instance that
 * carries only the id. equals, hashCode and toString read the same seven fields and leave out
 * moodEntries.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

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

/** This is an auto generated class representing the AmplifyFeeling type in your schema. */
@Index(name = "amplifyFeelingsByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyFeelings", type = Model.Type.USER, version = 1)
public final class AmplifyFeeling implements Model {
  // Each query field pairs this model's name with one field name for DataStore query predicates;
  // USER_ID matches the field of the amplifyFeelingsByUserId index.
  public static final QueryField ID = field("AmplifyFeeling", "id");
  public static final QueryField USER_ID = field("AmplifyFeeling", "userId");
  public static final QueryField NAME = field("AmplifyFeeling", "name");
  public static final QueryField CATEGORY = field("AmplifyFeeling", "category");
  public static final QueryField POSITION = field("AmplifyFeeling", "position");
  private @ModelField(isRequired = true, targetType="ID") final String id;
  private @ModelField(isRequired = true, targetType="String") final String userId;
  private @ModelField(isRequired = true, targetType="String") final String name;
  private @ModelField(isRequired = true, targetType="String") final String category;
  private @ModelField(isRequired = true, targetType="Int") final Integer position;
  // Nothing here assigns createdAt or updatedAt, so both are null on instances built by this
  // class; unlike the other fields, they are not final.
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime createdAt;
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime updatedAt;
  // Declared final and null, so getMoodEntries returns null on instances built here.
  private @HasMany(associatedWith = "amplifyFeeling", type = AmplifyMoodEntryFeeling.class) @ModelField(targetType="AmplifyMoodEntryFeeling") final List<AmplifyMoodEntryFeeling> moodEntries = null;
  // Stores values as given; the null checks live in the builder setters and the CopyOfBuilder
  // constructor, not here.
  private AmplifyFeeling(String id, String userId, String name, String category, Integer position) {
    this.id = id;
    this.userId = userId;
    this.name = name;
    this.category = category;
    this.position = position;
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

  public String getName() {
      return name;
  }

  public String getCategory() {
      return category;
  }

  public Integer getPosition() {
      return position;
  }

  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }

  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }

  public List<AmplifyMoodEntryFeeling> getMoodEntries() {
      return moodEntries;
  }

  public static UserIdStep builder() {
      return new Builder();
  }

  // Bypasses the builder, so the four required fields are null; passing such an instance to
  // copyOfBuilder throws, because that constructor rejects null fields.
  public static AmplifyFeeling justId(String id) {
    return new AmplifyFeeling(id, null, null, null, null);
  }

  // Carries over the current id, so build keeps it; createdAt and updatedAt are not copied.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id, userId, name, category, position);
  }
  // Each step exposes only the next required setter, so the compiler enforces userId, name,
  // category, position before build becomes reachable.
  public interface UserIdStep {
    NameStep userId(String userId);
  }

  public interface NameStep {
    CategoryStep name(String name);
  }

  public interface CategoryStep {
    PositionStep category(String category);
  }

  public interface PositionStep {
    BuildStep position(Integer position);
  }

  public interface BuildStep {
    AmplifyFeeling build();
    BuildStep id(String id);
  }

  // One mutable object implements every step and returns itself; only the declared return type
  // limits what the caller can call next.
  public static class Builder implements UserIdStep, NameStep, CategoryStep, PositionStep, BuildStep {
    private String id;
    private String userId;
    private String name;
    private String category;
    private Integer position;
    public Builder() {
    }

    private Builder(String id, String userId, String name, String category, Integer position) {
      this.id = id;
      this.userId = userId;
      this.name = name;
      this.category = category;
      this.position = position;
    }

    @Override
     public AmplifyFeeling build() {
        // A null id, whether never set or set through id(null), becomes a fresh random UUID, so
        // two builds without an id get different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        return new AmplifyFeeling(id, userId, name, category, position);
    }

    @Override
     public NameStep userId(String userId) {
        // Throws NullPointerException on null; name, category and position are checked the same
        // way.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }

    @Override
     public CategoryStep name(String name) {
        Objects.requireNonNull(name);
        this.name = name;
        return this;
    }

    @Override
     public PositionStep category(String category) {
        Objects.requireNonNull(category);
        this.category = category;
        return this;
    }

    @Override
     public BuildStep position(Integer position) {
        Objects.requireNonNull(position);
        this.position = position;
        return this;
    }

    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
  }

  // The overrides narrow each return type to CopyOfBuilder, so the setters can be called in any
  // order; the casts hold because the inherited setters return this.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String name, String category, Integer position) {
      super(id, userId, name, category, position);
      Objects.requireNonNull(userId);
      Objects.requireNonNull(name);
      Objects.requireNonNull(category);
      Objects.requireNonNull(position);
    }

    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }

    @Override
     public CopyOfBuilder name(String name) {
      return (CopyOfBuilder) super.name(name);
    }

    @Override
     public CopyOfBuilder category(String category) {
      return (CopyOfBuilder) super.category(category);
    }

    @Override
     public CopyOfBuilder position(Integer position) {
      return (CopyOfBuilder) super.position(position);
    }
  }

  public static class AmplifyFeelingIdentifier extends ModelIdentifier<AmplifyFeeling> {
    private static final long serialVersionUID = 1L;
    public AmplifyFeelingIdentifier(String id) {
      super(id);
    }
  }

  // The getClass check rejects subclasses and other types; the fields are compared with
  // null-tolerant equality.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyFeeling amplifyFeeling = (AmplifyFeeling) obj;
      return ObjectsCompat.equals(getId(), amplifyFeeling.getId()) &&
              ObjectsCompat.equals(getUserId(), amplifyFeeling.getUserId()) &&
              ObjectsCompat.equals(getName(), amplifyFeeling.getName()) &&
              ObjectsCompat.equals(getCategory(), amplifyFeeling.getCategory()) &&
              ObjectsCompat.equals(getPosition(), amplifyFeeling.getPosition()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyFeeling.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyFeeling.getUpdatedAt());
      }
  }

  @Override
   public int hashCode() {
    // Hashes the concatenated string forms, with null appended as "null", so equal objects hash
    // equally; different splits can collide, for example userId "ab" with name "c" and userId "a"
    // with name "bc".
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getName())
      .append(getCategory())
      .append(getPosition())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }

  @Override
   public String toString() {
    return new StringBuilder()
      .append("AmplifyFeeling {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("category=" + String.valueOf(getCategory()) + ", ")
      .append("position=" + String.valueOf(getPosition()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
}
