/*
 * Holds one immutable user profile record for an Amplify model: an id, a numeric SSO id, an email,
 * an optional name, a default image index and a nickname, plus two timestamps. New instances come
 * from builder(), whose chained step interfaces force ssoId, email, defaultImageIndex and
 * userNickname to be set in that order before build() can be reached. copyOfBuilder() seeds a
 * builder with an existing record's values so single fields can be changed, and justId() makes an
 * instance that carries only an id. equals, hashCode and toString all read the same eight fields
 * through the getters.
 */
package com.amplifyframework.datastore.generated.model;

import androidx.core.util.ObjectsCompat;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

@ModelConfig(
    pluralName = "AmplifyUserProfiles", 
    type = Model.Type.USER, 
    version = 1)
public final class AmplifyUserProfile implements Model {
  /**
   * Each constant pairs the model name with one field name, giving a handle for building query
   * predicates against that field.
   */
  public static final QueryField ID = field("AmplifyUserProfile", "id");
  public static final QueryField SSO_ID = field("AmplifyUserProfile", "ssoId");
  public static final QueryField EMAIL = field("AmplifyUserProfile", "email");
  public static final QueryField NAME = field("AmplifyUserProfile", "name");
  public static final QueryField DEFAULT_IMAGE_INDEX = field("AmplifyUserProfile", "defaultImageIndex");
  public static final QueryField USER_NICKNAME = field("AmplifyUserProfile", "userNickname");
  /**
   * Of the six data fields, only name is not marked required, and build() fills in id when it is
   * left out.
   */
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="Int", isRequired = true) Integer ssoId;
  private final @ModelField(targetType="String", isRequired = true) String email;
  private final @ModelField(targetType="String") String name;
  private final @ModelField(targetType="Int", isRequired = true) Integer defaultImageIndex;
  private final @ModelField(targetType="String", isRequired = true) String userNickname;
  /**
   * Not final and not assigned by any constructor or builder in this class, so both timestamps
   * stay null on instances made here, yet they still take part in equals, hashCode and toString.
   */
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  /**  @see Model#resolveIdentifier() */
  @Override
  public String resolveIdentifier() {
    // The identifier is the id field alone, and no other field plays a part.
    return id;
  }
  public String getId() {
      return id;
  }

  public Integer getSsoId() {
      return ssoId;
  }

  public String getEmail() {
      return email;
  }

  public String getName() {
      return name;
  }

  public Integer getDefaultImageIndex() {
      return defaultImageIndex;
  }

  public String getUserNickname() {
      return userNickname;
  }

  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }

  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }

  /**
   * Private so that instances come only through the builder, copyOfBuilder or justId; it checks
   * nothing itself, so any null passed here is stored as is.
   */
  private AmplifyUserProfile(String id, Integer ssoId, String email, String name, Integer defaultImageIndex, String userNickname) {
    this.id = id;
    this.ssoId = ssoId;
    this.email = email;
    this.name = name;
    this.defaultImageIndex = defaultImageIndex;
    this.userNickname = userNickname;
  }

  @Override
  public boolean equals(Object obj) {
      if (this == obj) {
          return true;
      } else if(obj == null || getClass() != obj.getClass()) {
            // getClass() is compared rather than instanceof, and since the class is final this
            // only rejects objects of other types.
            return false;
      } else {
          AmplifyUserProfile amplifyUserProfile = (AmplifyUserProfile) obj;
          // All eight fields, timestamps included, must match, and ObjectsCompat.equals treats two
          // nulls as equal, so two justId instances with the same id compare equal.
          return ObjectsCompat.equals(getId(), amplifyUserProfile.getId()) &&
                  ObjectsCompat.equals(getSsoId(), amplifyUserProfile.getSsoId()) &&
                  ObjectsCompat.equals(getEmail(), amplifyUserProfile.getEmail()) &&
                  ObjectsCompat.equals(getName(), amplifyUserProfile.getName()) &&
                  ObjectsCompat.equals(getDefaultImageIndex(), amplifyUserProfile.getDefaultImageIndex()) &&
                  ObjectsCompat.equals(getUserNickname(), amplifyUserProfile.getUserNickname()) &&
                  ObjectsCompat.equals(getCreatedAt(), amplifyUserProfile.getCreatedAt()) &&
                  ObjectsCompat.equals(getUpdatedAt(), amplifyUserProfile.getUpdatedAt());
      }
  }

  @Override
  public int hashCode() {
    // Hashes the concatenation of the eight fields' string forms, with a null appended as "null";
    // equal objects build equal strings and so equal hashes, e.g. id "a" with ssoId 1 gives a
    // string starting "a1".
    return new StringBuilder()
      .append(getId())
      .append(getSsoId())
      .append(getEmail())
      .append(getName())
      .append(getDefaultImageIndex())
      .append(getUserNickname())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder()
      .append("AmplifyUserProfile {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("ssoId=" + String.valueOf(getSsoId()) + ", ")
      .append("email=" + String.valueOf(getEmail()) + ", ")
      .append("name=" + String.valueOf(getName()) + ", ")
      .append("defaultImageIndex=" + String.valueOf(getDefaultImageIndex()) + ", ")
      .append("userNickname=" + String.valueOf(getUserNickname()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }

  /**
   * The return type exposes only the first step, so a caller must go through ssoId, email,
   * defaultImageIndex and userNickname before build() is reachable.
   */
  public static SsoIdStep builder() {
      return new Builder();
  }

  /**
   * Returns an instance of the object with only its ID populated.
   * @param id the id of the existing item this instance will represent
   * @return an instance of this model with only ID populated
   */
  public static AmplifyUserProfile justId(String id) {
    // Bypasses the builder's null checks, so the five data fields are null here even though four
    // of them are marked required.
    return new AmplifyUserProfile(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }

  /**
   * Copies the six data fields but not createdAt or updatedAt, so a built copy has null timestamps
   * and is not equal to an original whose timestamps are set. Because the copy constructor replays
   * the values through the null-checking setters, calling this on a justId instance throws
   * NullPointerException at ssoId.
   */
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      ssoId,
      email,
      name,
      defaultImageIndex,
      userNickname);
  }
  /**
   * Each step interface exposes one required setter whose return type is the next step, so the
   * compiler enforces both the order and the presence of the required fields.
   */
  public interface SsoIdStep {
    EmailStep ssoId(Integer ssoId);
  }


  public interface EmailStep {
    DefaultImageIndexStep email(String email);
  }


  public interface DefaultImageIndexStep {
    UserNicknameStep defaultImageIndex(Integer defaultImageIndex);
  }


  public interface UserNicknameStep {
    BuildStep userNickname(String userNickname);
  }


  /**
   * At the final step id and name are optional and return BuildStep again, so they can be set in
   * any order, or more than once, before build().
   */
  public interface BuildStep {
    AmplifyUserProfile build();
    BuildStep id(String id);
    BuildStep name(String name);
  }


  /**
   * A single mutable object implements every step and each setter returns this, so the step types
   * only narrow what the caller can call next.
   */
  public static class Builder implements SsoIdStep, EmailStep, DefaultImageIndexStep, UserNicknameStep, BuildStep {
    private String id;
    private Integer ssoId;
    private String email;
    private String name;
    private Integer defaultImageIndex;
    private String userNickname;
    @Override
     public AmplifyUserProfile build() {
        // A missing id gets a fresh random UUID string on each call, so calling build() twice on a
        // builder without an id gives two records with different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyUserProfile(
          id,
          ssoId,
          email,
          name,
          defaultImageIndex,
          userNickname);
    }
    
    @Override
     public EmailStep ssoId(Integer ssoId) {
        // Fails fast with NullPointerException for a required field; the id and name setters have
        // no such check.
        Objects.requireNonNull(ssoId);
        this.ssoId = ssoId;
        return this;
    }
    
    @Override
     public DefaultImageIndexStep email(String email) {
        Objects.requireNonNull(email);
        this.email = email;
        return this;
    }
    
    @Override
     public UserNicknameStep defaultImageIndex(Integer defaultImageIndex) {
        Objects.requireNonNull(defaultImageIndex);
        this.defaultImageIndex = defaultImageIndex;
        return this;
    }
    
    @Override
     public BuildStep userNickname(String userNickname) {
        Objects.requireNonNull(userNickname);
        this.userNickname = userNickname;
        return this;
    }
    
    /**
     * Leave this blank and one will be auto generated for you.
     * @param id id
     * @return Current Builder instance, for fluent method chaining
     */
    @Override
    public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    /**
     * @param name name
     * @return Current Builder instance, for fluent method chaining
     */
    @Override
    public BuildStep name(String name) {
        this.name = name;
        return this;
    }
  }
  

  /**
   * Inner class whose overrides narrow each setter's return type to CopyOfBuilder, so after
   * copyOfBuilder() any field can be reset in any order and build() stays reachable; id() is not
   * overridden and still returns BuildStep.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, Integer ssoId, String email, String name, Integer defaultImageIndex, String userNickname) {
      // id is set first through the BuildStep setter, and the chain then follows the step order
      // because each call's return type offers only the next setter; the calls after ssoId
      // dispatch to this class's overrides.
      super.id(id);
      super.ssoId(ssoId)
        .email(email)
        .defaultImageIndex(defaultImageIndex)
        .userNickname(userNickname)
        .name(name);
    }
    
    @Override
     public CopyOfBuilder ssoId(Integer ssoId) {
      // The cast cannot fail because Builder's setter returns this, which is this CopyOfBuilder.
      return (CopyOfBuilder) super.ssoId(ssoId);
    }
    
    @Override
     public CopyOfBuilder email(String email) {
      return (CopyOfBuilder) super.email(email);
    }
    
    @Override
     public CopyOfBuilder defaultImageIndex(Integer defaultImageIndex) {
      return (CopyOfBuilder) super.defaultImageIndex(defaultImageIndex);
    }
    
    @Override
     public CopyOfBuilder userNickname(String userNickname) {
      return (CopyOfBuilder) super.userNickname(userNickname);
    }
    
    @Override
     public CopyOfBuilder name(String name) {
      return (CopyOfBuilder) super.name(name);
    }
  }
}
