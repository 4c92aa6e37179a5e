/*
 * Describes a user's activity record for Amplify DataStore: the annotations declare the model, its
 * userId index and its link to mood entries, and the QueryField constants name its fields for
 * queries. Because the constructor is private, instances come from build() or justId. The staged
 * builder forces userId, name, image and position in that order, rejects null at each step and
 * supplies a random UUID when no id is set. copyOfBuilder reopens an existing instance for changes
 * and keeps its id. equals, hashCode and toString cover the seven scalar fields but not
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

/** This is an auto generated class representing the AmplifyActivity type in your schema. */
@Index(name = "amplifyActivitiesByUserId", fields = {"userId"})
@ModelConfig(pluralName = "AmplifyActivities", type = Model.Type.USER, version = 1)
public final class AmplifyActivity implements Model {
  // Each constant pairs the model name "AmplifyActivity" with one field name, so a rename here has
  // to match the schema and the field below.
  public static final QueryField ID = field("AmplifyActivity", "id");
  public static final QueryField USER_ID = field("AmplifyActivity", "userId");
  public static final QueryField NAME = field("AmplifyActivity", "name");
  public static final QueryField IMAGE = field("AmplifyActivity", "image");
  public static final QueryField POSITION = field("AmplifyActivity", "position");
  private @ModelField(isRequired = true, targetType="ID") final String id;
  private @ModelField(isRequired = true, targetType="String") final String userId;
  private @ModelField(isRequired = true, targetType="String") final String name;
  private @ModelField(isRequired = true, targetType="String") final String image;
  private @ModelField(isRequired = true, targetType="Int") final Integer position;
  // Read-only and not final; neither the builder nor justId sets them, so both stay null on any
  // instance made in this class, yet equals and hashCode still compare them.
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime createdAt;
  private @ModelField(isReadOnly = true, targetType="AWSDateTime") Temporal.DateTime updatedAt;
  // No code in this class assigns moodEntries after this null initialiser; the association points
  // at the amplifyActivity field of AmplifyMoodEntryActivity.
  private @HasMany(associatedWith = "amplifyActivity", type = AmplifyMoodEntryActivity.class) @ModelField(targetType="AmplifyMoodEntryActivity") final List<AmplifyMoodEntryActivity> moodEntries = null;
  private AmplifyActivity(String id, String userId, String name, String image, Integer position) {
    this.id = id;
    this.userId = userId;
    this.name = name;
    this.image = image;
    this.position = position;
  }
  // Returns the plain id string, the same value as getId().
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

  public String getImage() {
      return image;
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

  public List<AmplifyMoodEntryActivity> getMoodEntries() {
      return moodEntries;
  }

  // The return type allows only userId first; each step's interface then exposes just the next
  // setter, so build() can be reached only after position.
  public static UserIdStep builder() {
      return new Builder();
  }

  // Sets only id. Every other getter returns null, and calling copyOfBuilder on the result throws
  // NullPointerException, because CopyOfBuilder requires userId, name, image and position.
  public static AmplifyActivity justId(String id) {
    return new AmplifyActivity(id, null, null, null, null);
  }

  // Carries the current id into the builder, so build() keeps it instead of drawing a new UUID;
  // createdAt and updatedAt are not carried over.
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id, userId, name, image, position);
  }
  public interface UserIdStep {
    NameStep userId(String userId);
  }

  public interface NameStep {
    ImageStep name(String name);
  }

  public interface ImageStep {
    PositionStep image(String image);
  }

  public interface PositionStep {
    BuildStep position(Integer position);
  }

  // id is optional and may be called repeatedly before build(); the last value wins.
  public interface BuildStep {
    AmplifyActivity build();
    BuildStep id(String id);
  }

  public static class Builder implements UserIdStep, NameStep, ImageStep, PositionStep, BuildStep {
    private String id;
    private String userId;
    private String name;
    private String image;
    private Integer position;
    /**
     * Reached directly, new Builder().build() skips every step's null check and yields an instance
     * whose required fields are null.
     */
    public Builder() {
    }

    /**
     * Used only by CopyOfBuilder to start from an existing instance's values.
     */
    private Builder(String id, String userId, String name, String image, Integer position) {
      this.id = id;
      this.userId = userId;
      this.name = name;
      this.image = image;
      this.position = position;
    }

    @Override
     public AmplifyActivity build() {
        // A null id means a fresh random UUID at each build(), so two builds from one builder
        // without id() give two different records.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        return new AmplifyActivity(id, userId, name, image, position);
    }

    @Override
     public NameStep userId(String userId) {
        // Throws NullPointerException at this step, before the value is stored.
        Objects.requireNonNull(userId);
        this.userId = userId;
        return this;
    }

    @Override
     public ImageStep name(String name) {
        Objects.requireNonNull(name);
        this.name = name;
        return this;
    }

    @Override
     public PositionStep image(String image) {
        Objects.requireNonNull(image);
        this.image = image;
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
        // Stores null without complaint; build() then replaces it with a UUID.
        this.id = id;
        return this;
    }
  }

  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String name, String image, Integer position) {
      super(id, userId, name, image, position);
      // Checked after super(...), so copying from a justId instance fails here.
      Objects.requireNonNull(userId);
      Objects.requireNonNull(name);
      Objects.requireNonNull(image);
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
     public CopyOfBuilder image(String image) {
      return (CopyOfBuilder) super.image(image);
    }

    @Override
     public CopyOfBuilder position(Integer position) {
      return (CopyOfBuilder) super.position(position);
    }
  }

  // Wraps an id as this model's identifier type.
  public static class AmplifyActivityIdentifier extends ModelIdentifier<AmplifyActivity> {
    private static final long serialVersionUID = 1L;
    public AmplifyActivityIdentifier(String id) {
      super(id);
    }
  }

  // Exact class match is required; moodEntries is not compared.
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      AmplifyActivity amplifyActivity = (AmplifyActivity) obj;
      return ObjectsCompat.equals(getId(), amplifyActivity.getId()) &&
              ObjectsCompat.equals(getUserId(), amplifyActivity.getUserId()) &&
              ObjectsCompat.equals(getName(), amplifyActivity.getName()) &&
              ObjectsCompat.equals(getImage(), amplifyActivity.getImage()) &&
              ObjectsCompat.equals(getPosition(), amplifyActivity.getPosition()) &&
              ObjectsCompat.equals(getCreatedAt(), amplifyActivity.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), amplifyActivity.getUpdatedAt());
      }
  }

  @Override
   public int hashCode() {
    // Hashes the concatenated field strings, with null appended as "null"; for example,
    // justId("x") hashes "x" followed by six "null"s. Equal objects give equal strings, which
    // keeps this consistent with equals.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getName())
      .append(getImage())
      .append(getPosition())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }

  @Override
   public String toString() {
    // String.valueOf prints a missing field as null, so justId instances still print every field.
    return new StringBuilder()
      .append("AmplifyActivity {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("image=" + String.valueOf(getImage()) + ", ")
      .append("position=" + String.valueOf(getPosition()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
}
