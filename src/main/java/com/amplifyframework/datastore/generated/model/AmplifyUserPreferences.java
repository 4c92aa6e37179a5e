/*
 * Holds one user's preference record as an immutable Amplify DataStore model: dates, tutorial
 * flags, game scores and streaks, and string lists of hidden defaults and orderings. Because the
 * constructor is private, instances come only from builder(), justId or copyOfBuilder. Builder
 * collects values through chained setters, and build() fills in a random UUID id when none was
 * given. CopyOfBuilder starts from an existing instance's values so a few fields can be changed
 * and a new instance built. The QueryField constants name each stored field for query predicates,
 * while equals, hashCode and toString all cover the same nineteen fields, including createdAt and
 * updatedAt.
 */
package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelIdentifier;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

/**
 * This is an auto generated class representing the AmplifyUserPreferences type in your schema.
 */
@ModelConfig(pluralName = "AmplifyUserPreferences", type=Model.Type.USER, version=1)
public final class AmplifyUserPreferences implements Model {
  /**
   * Each constant pairs the model name with one field name through QueryField.field, so predicates
   * can name a field without scattering string literals. The strings repeat the Java field names
   * declared below, so renaming a field means editing its constant too.
   */
  public static final QueryField ID = field("AmplifyUserPreferences", "id");
  public static final QueryField DAILY_TIPS_FIRST_DATE = field("AmplifyUserPreferences", "dailyTipsFirstDate");
  public static final QueryField LAST_ADD_MOOD_DATE = field("AmplifyUserPreferences", "lastAddMoodDate");
  public static final QueryField IS_CONTENT_GENERATED = field("AmplifyUserPreferences", "isContentGenerated");
  public static final QueryField FLOWER_GAME_BEST_RESULT = field("AmplifyUserPreferences", "flowerGameBestResult");
  public static final QueryField IS_MERGER_GAME_TUTORIAL_VIEWED = field("AmplifyUserPreferences", "isMergerGameTutorialViewed");
  public static final QueryField MERGER_GAME_LAST_START_DATE = field("AmplifyUserPreferences", "mergerGameLastStartDate");
  public static final QueryField MERGER_STREAK = field("AmplifyUserPreferences", "mergerStreak");
  public static final QueryField MERGER_BEST_STREAK = field("AmplifyUserPreferences", "mergerBestStreak");
  public static final QueryField IS_SENTIMENT_GAME_TUTORIAL_VIEWED = field("AmplifyUserPreferences", "isSentimentGameTutorialViewed");
  public static final QueryField SENTIMENT_LAST_START_DATE = field("AmplifyUserPreferences", "sentimentLastStartDate");
  public static final QueryField SENTIMENT_BEST_STREAK = field("AmplifyUserPreferences", "sentimentBestStreak");
  public static final QueryField SENTIMENT_STREAK = field("AmplifyUserPreferences", "sentimentStreak");
  /**
   * The four list-valued fields get constants like any other field; a predicate built on them
   * targets the whole list, not a single entry.
   */
  public static final QueryField HIDDEN_DEFAULT_ACTIVITIES = field("AmplifyUserPreferences", "hiddenDefaultActivities");
  public static final QueryField ACTIVITIES_ORDER = field("AmplifyUserPreferences", "activitiesOrder");
  public static final QueryField HIDDEN_DEFAULT_FEELINGS = field("AmplifyUserPreferences", "hiddenDefaultFeelings");
  public static final QueryField FEELINGS_ORDER = field("AmplifyUserPreferences", "feelingsOrder");
  /**
   * id is the only field marked isRequired. build() makes sure it is non-null by generating a
   * UUID, but justId stores whatever it is given, null included.
   */
  @ModelField(targetType="ID", isRequired = true) private final String id;
  /**
   * AWSDateTime values are held as Temporal.DateTime; every field from here down is optional, may
   * be null, and gets no default anywhere in this class.
   */
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime dailyTipsFirstDate;
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime lastAddMoodDate;
  /**
   * Boolean wrapper, so there are three states: true, false, and null for never set. Unboxing a
   * null one into a primitive boolean throws NullPointerException.
   */
  @ModelField(targetType="Boolean") private final Boolean isContentGenerated;
  @ModelField(targetType="Int") private final Integer flowerGameBestResult;
  @ModelField(targetType="Boolean") private final Boolean isMergerGameTutorialViewed;
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime mergerGameLastStartDate;
  /**
   * Nothing here checks range or the link between a streak and its best streak; for example
   * mergerStreak 5 with mergerBestStreak 3 builds without complaint.
   */
  @ModelField(targetType="Int") private final Integer mergerStreak;
  @ModelField(targetType="Int") private final Integer mergerBestStreak;
  @ModelField(targetType="Boolean") private final Boolean isSentimentGameTutorialViewed;
  @ModelField(targetType="AWSDateTime") private final Temporal.DateTime sentimentLastStartDate;
  @ModelField(targetType="Int") private final Integer sentimentBestStreak;
  @ModelField(targetType="Int") private final Integer sentimentStreak;
  /**
   * targetType is String while the field is List<String>, so each entry is a string and the list
   * keeps their order. The reference passed in is stored as is, so later changes to the caller's
   * list show through this instance and shift its equals and hashCode results.
   */
  @ModelField(targetType="String") private final List<String> hiddenDefaultActivities;
  @ModelField(targetType="String") private final List<String> activitiesOrder;
  @ModelField(targetType="String") private final List<String> hiddenDefaultFeelings;
  @ModelField(targetType="String") private final List<String> feelingsOrder;
  /**
   * createdAt and updatedAt are not final and are assigned by no constructor or builder in this
   * class, so instances built here hold null in both.
   */
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private Temporal.DateTime createdAt;
  @ModelField(targetType="AWSDateTime", isReadOnly = true) private Temporal.DateTime updatedAt;
  /**
   * Assigns each argument straight to its field with no checks or copies. The argument order must
   * match the calls in justId and Builder.build exactly; many neighbours share a type, so
   * swapping, say, mergerStreak and mergerBestStreak would still compile but store values in the
   * wrong fields.
   */
  private AmplifyUserPreferences(String id, Temporal.DateTime dailyTipsFirstDate, Temporal.DateTime lastAddMoodDate, Boolean isContentGenerated, Integer flowerGameBestResult, Boolean isMergerGameTutorialViewed, Temporal.DateTime mergerGameLastStartDate, Integer mergerStreak, Integer mergerBestStreak, Boolean isSentimentGameTutorialViewed, Temporal.DateTime sentimentLastStartDate, Integer sentimentBestStreak, Integer sentimentStreak, List<String> hiddenDefaultActivities, List<String> activitiesOrder, List<String> hiddenDefaultFeelings, List<String> feelingsOrder) {
    this.id = id;
    this.dailyTipsFirstDate = dailyTipsFirstDate;
    this.lastAddMoodDate = lastAddMoodDate;
    this.isContentGenerated = isContentGenerated;
    this.flowerGameBestResult = flowerGameBestResult;
    this.isMergerGameTutorialViewed = isMergerGameTutorialViewed;
    this.mergerGameLastStartDate = mergerGameLastStartDate;
    this.mergerStreak = mergerStreak;
    this.mergerBestStreak = mergerBestStreak;
    this.isSentimentGameTutorialViewed = isSentimentGameTutorialViewed;
    this.sentimentLastStartDate = sentimentLastStartDate;
    this.sentimentBestStreak = sentimentBestStreak;
    this.sentimentStreak = sentimentStreak;
    this.hiddenDefaultActivities = hiddenDefaultActivities;
    this.activitiesOrder = activitiesOrder;
    this.hiddenDefaultFeelings = hiddenDefaultFeelings;
    this.feelingsOrder = feelingsOrder;
  }
  /**
   * Returns the plain id string, the same value getId gives.
   */
  @Override
  @Deprecated
   public String resolveIdentifier() {
    return id;
  }
  
  public String getId() {
      return id;
  }
  
  public Temporal.DateTime getDailyTipsFirstDate() {
      return dailyTipsFirstDate;
  }
  
  public Temporal.DateTime getLastAddMoodDate() {
      return lastAddMoodDate;
  }
  
  /**
   * Getters return the stored value unchanged, null included, so callers must handle null for
   * every field except an id that came through build().
   */
  public Boolean getIsContentGenerated() {
      return isContentGenerated;
  }
  
  public Integer getFlowerGameBestResult() {
      return flowerGameBestResult;
  }
  
  public Boolean getIsMergerGameTutorialViewed() {
      return isMergerGameTutorialViewed;
  }
  
  public Temporal.DateTime getMergerGameLastStartDate() {
      return mergerGameLastStartDate;
  }
  
  public Integer getMergerStreak() {
      return mergerStreak;
  }
  
  public Integer getMergerBestStreak() {
      return mergerBestStreak;
  }
  
  public Boolean getIsSentimentGameTutorialViewed() {
      return isSentimentGameTutorialViewed;
  }
  
  public Temporal.DateTime getSentimentLastStartDate() {
      return sentimentLastStartDate;
  }
  
  public Integer getSentimentBestStreak() {
      return sentimentBestStreak;
  }
  
  public Integer getSentimentStreak() {
      return sentimentStreak;
  }
  
  /**
   * Returns the stored list reference rather than a copy, so a caller who mutates it changes this
   * instance as well.
   */
  public List<String> getHiddenDefaultActivities() {
      return hiddenDefaultActivities;
  }
  
  public List<String> getActivitiesOrder() {
      return activitiesOrder;
  }
  
  public List<String> getHiddenDefaultFeelings() {
      return hiddenDefaultFeelings;
  }
  
  public List<String> getFeelingsOrder() {
      return feelingsOrder;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (obj == null || AmplifyUserPreferences.class != obj.getClass()) {
        return false;
      } else {
      AmplifyUserPreferences amplifyUserPreferences = (AmplifyUserPreferences) obj;
      // Objects.equals treats two nulls as equal. Lists compare element by element in order, so
      // ["a","b"] and ["b","a"] differ, and two records with the same id but different streaks are
      // unequal.
      return Objects.equals(getId(), amplifyUserPreferences.getId()) &&
              Objects.equals(getDailyTipsFirstDate(), amplifyUserPreferences.getDailyTipsFirstDate()) &&
              Objects.equals(getLastAddMoodDate(), amplifyUserPreferences.getLastAddMoodDate()) &&
              Objects.equals(getIsContentGenerated(), amplifyUserPreferences.getIsContentGenerated()) &&
              Objects.equals(getFlowerGameBestResult(), amplifyUserPreferences.getFlowerGameBestResult()) &&
              Objects.equals(getIsMergerGameTutorialViewed(), amplifyUserPreferences.getIsMergerGameTutorialViewed()) &&
              Objects.equals(getMergerGameLastStartDate(), amplifyUserPreferences.getMergerGameLastStartDate()) &&
              Objects.equals(getMergerStreak(), amplifyUserPreferences.getMergerStreak()) &&
              Objects.equals(getMergerBestStreak(), amplifyUserPreferences.getMergerBestStreak()) &&
              Objects.equals(getIsSentimentGameTutorialViewed(), amplifyUserPreferences.getIsSentimentGameTutorialViewed()) &&
              Objects.equals(getSentimentLastStartDate(), amplifyUserPreferences.getSentimentLastStartDate()) &&
              Objects.equals(getSentimentBestStreak(), amplifyUserPreferences.getSentimentBestStreak()) &&
              Objects.equals(getSentimentStreak(), amplifyUserPreferences.getSentimentStreak()) &&
              Objects.equals(getHiddenDefaultActivities(), amplifyUserPreferences.getHiddenDefaultActivities()) &&
              Objects.equals(getActivitiesOrder(), amplifyUserPreferences.getActivitiesOrder()) &&
              Objects.equals(getHiddenDefaultFeelings(), amplifyUserPreferences.getHiddenDefaultFeelings()) &&
              Objects.equals(getFeelingsOrder(), amplifyUserPreferences.getFeelingsOrder()) &&
              Objects.equals(getCreatedAt(), amplifyUserPreferences.getCreatedAt()) &&
              Objects.equals(getUpdatedAt(), amplifyUserPreferences.getUpdatedAt());
      }
  }
  
  /**
   * Builds one string from every field's string form, with null fields appearing as "null", and
   * hashes that string. For example justId("x") hashes "x" followed by "null" eighteen times.
   * Neighbouring fields can share a boundary: mergerStreak 1 with mergerBestStreak 23 and
   * mergerStreak 12 with mergerBestStreak 3 give the same string, and so the same hash, when all
   * else matches.
   */
  @Override
   public int hashCode() {
    // Hash of all field values concatenated into one string
    return new StringBuilder()
      .append(getId())
      .append(getDailyTipsFirstDate())
      .append(getLastAddMoodDate())
      .append(getIsContentGenerated())
      .append(getFlowerGameBestResult())
      .append(getIsMergerGameTutorialViewed())
      .append(getMergerGameLastStartDate())
      .append(getMergerStreak())
      .append(getMergerBestStreak())
      .append(getIsSentimentGameTutorialViewed())
      .append(getSentimentLastStartDate())
      .append(getSentimentBestStreak())
      .append(getSentimentStreak())
      .append(getHiddenDefaultActivities())
      .append(getActivitiesOrder())
      .append(getHiddenDefaultFeelings())
      .append(getFeelingsOrder())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    // String.valueOf prints null fields as "null". Every entry except updatedAt ends with ", ", so
    // the output closes as "updatedAt=...}" with no trailing separator.
    return new StringBuilder()
      .append("AmplifyUserPreferences {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("dailyTipsFirstDate=" + String.valueOf(getDailyTipsFirstDate()) + ", ")
      .append("lastAddMoodDate=" + String.valueOf(getLastAddMoodDate()) + ", ")
      .append("isContentGenerated=" + String.valueOf(getIsContentGenerated()) + ", ")
      .append("flowerGameBestResult=" + String.valueOf(getFlowerGameBestResult()) + ", ")
      .append("isMergerGameTutorialViewed=" + String.valueOf(getIsMergerGameTutorialViewed()) + ", ")
      .append("mergerGameLastStartDate=" + String.valueOf(getMergerGameLastStartDate()) + ", ")
      .append("mergerStreak=" + String.valueOf(getMergerStreak()) + ", ")
      .append("mergerBestStreak=" + String.valueOf(getMergerBestStreak()) + ", ")
      .append("isSentimentGameTutorialViewed=" + String.valueOf(getIsSentimentGameTutorialViewed()) + ", ")
      .append("sentimentLastStartDate=" + String.valueOf(getSentimentLastStartDate()) + ", ")
      .append("sentimentBestStreak=" + String.valueOf(getSentimentBestStreak()) + ", ")
      .append("sentimentStreak=" + String.valueOf(getSentimentStreak()) + ", ")
      .append("hiddenDefaultActivities=" + String.valueOf(getHiddenDefaultActivities()) + ", ")
      .append("activitiesOrder=" + String.valueOf(getActivitiesOrder()) + ", ")
      .append("hiddenDefaultFeelings=" + String.valueOf(getHiddenDefaultFeelings()) + ", ")
      .append("feelingsOrder=" + String.valueOf(getFeelingsOrder()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  /**
   * Returns the interface type, so callers see only the chained setters and build(). The new
   * Builder starts with every field null.
   */
  public static BuildStep builder() {
      return new Builder();
  }
  
  /**
   * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
   * This should only be set when referring to an already existing object.
   * @param id id
   * @return an instance with only the id set
   */
  public static AmplifyUserPreferences justId(String id) {
    // Passes the id and sixteen nulls; createdAt and updatedAt also stay null. Because equals
    // compares every field, such an instance equals a loaded record only if that record's other
    // fields are all null as well.
    return new AmplifyUserPreferences(
      id,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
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
  
  /**
   * Passes the current field values, list references included, into a new CopyOfBuilder, so the
   * copy and this instance share those lists. createdAt and updatedAt are not passed on, so a
   * built copy holds null in both. CopyOfBuilder is an inner class, so it also keeps a reference
   * to this instance.
   */
  public CopyOfBuilder copyOfBuilder() {
    return new CopyOfBuilder(id,
      dailyTipsFirstDate,
      lastAddMoodDate,
      isContentGenerated,
      flowerGameBestResult,
      isMergerGameTutorialViewed,
      mergerGameLastStartDate,
      mergerStreak,
      mergerBestStreak,
      isSentimentGameTutorialViewed,
      sentimentLastStartDate,
      sentimentBestStreak,
      sentimentStreak,
      hiddenDefaultActivities,
      activitiesOrder,
      hiddenDefaultFeelings,
      feelingsOrder);
  }
  /**
   * Every setter returns BuildStep, so calls chain in any order and build() may come at any point;
   * no setter has to be called before build().
   */
  public interface BuildStep {
    AmplifyUserPreferences build();
    BuildStep id(String id);
    BuildStep dailyTipsFirstDate(Temporal.DateTime dailyTipsFirstDate);
    BuildStep lastAddMoodDate(Temporal.DateTime lastAddMoodDate);
    BuildStep isContentGenerated(Boolean isContentGenerated);
    BuildStep flowerGameBestResult(Integer flowerGameBestResult);
    BuildStep isMergerGameTutorialViewed(Boolean isMergerGameTutorialViewed);
    BuildStep mergerGameLastStartDate(Temporal.DateTime mergerGameLastStartDate);
    BuildStep mergerStreak(Integer mergerStreak);
    BuildStep mergerBestStreak(Integer mergerBestStreak);
    BuildStep isSentimentGameTutorialViewed(Boolean isSentimentGameTutorialViewed);
    BuildStep sentimentLastStartDate(Temporal.DateTime sentimentLastStartDate);
    BuildStep sentimentBestStreak(Integer sentimentBestStreak);
    BuildStep sentimentStreak(Integer sentimentStreak);
    BuildStep hiddenDefaultActivities(List<String> hiddenDefaultActivities);
    BuildStep activitiesOrder(List<String> activitiesOrder);
    BuildStep hiddenDefaultFeelings(List<String> hiddenDefaultFeelings);
    BuildStep feelingsOrder(List<String> feelingsOrder);
  }
  

  /**
   * Mutable and holds no lock. Its fields mirror the model's except createdAt and updatedAt.
   * Reusing one builder after build() keeps the earlier values, and each build() makes a new
   * instance; without an explicit id, each call gets a different UUID.
   */
  public static class Builder implements BuildStep {
    private String id;
    private Temporal.DateTime dailyTipsFirstDate;
    private Temporal.DateTime lastAddMoodDate;
    private Boolean isContentGenerated;
    private Integer flowerGameBestResult;
    private Boolean isMergerGameTutorialViewed;
    private Temporal.DateTime mergerGameLastStartDate;
    private Integer mergerStreak;
    private Integer mergerBestStreak;
    private Boolean isSentimentGameTutorialViewed;
    private Temporal.DateTime sentimentLastStartDate;
    private Integer sentimentBestStreak;
    private Integer sentimentStreak;
    private List<String> hiddenDefaultActivities;
    private List<String> activitiesOrder;
    private List<String> hiddenDefaultFeelings;
    private List<String> feelingsOrder;
    /**
     * Starts with every field null; only build() later supplies a value, and only for id.
     */
    public Builder() {
      
    }
    
    /**
     * Used by CopyOfBuilder through super. Java lets the enclosing class and its other nested
     * classes reach this private constructor.
     */
    private Builder(String id, Temporal.DateTime dailyTipsFirstDate, Temporal.DateTime lastAddMoodDate, Boolean isContentGenerated, Integer flowerGameBestResult, Boolean isMergerGameTutorialViewed, Temporal.DateTime mergerGameLastStartDate, Integer mergerStreak, Integer mergerBestStreak, Boolean isSentimentGameTutorialViewed, Temporal.DateTime sentimentLastStartDate, Integer sentimentBestStreak, Integer sentimentStreak, List<String> hiddenDefaultActivities, List<String> activitiesOrder, List<String> hiddenDefaultFeelings, List<String> feelingsOrder) {
      this.id = id;
      this.dailyTipsFirstDate = dailyTipsFirstDate;
      this.lastAddMoodDate = lastAddMoodDate;
      this.isContentGenerated = isContentGenerated;
      this.flowerGameBestResult = flowerGameBestResult;
      this.isMergerGameTutorialViewed = isMergerGameTutorialViewed;
      this.mergerGameLastStartDate = mergerGameLastStartDate;
      this.mergerStreak = mergerStreak;
      this.mergerBestStreak = mergerBestStreak;
      this.isSentimentGameTutorialViewed = isSentimentGameTutorialViewed;
      this.sentimentLastStartDate = sentimentLastStartDate;
      this.sentimentBestStreak = sentimentBestStreak;
      this.sentimentStreak = sentimentStreak;
      this.hiddenDefaultActivities = hiddenDefaultActivities;
      this.activitiesOrder = activitiesOrder;
      this.hiddenDefaultFeelings = hiddenDefaultFeelings;
      this.feelingsOrder = feelingsOrder;
    }
    
    @Override
     public AmplifyUserPreferences build() {
        // A null id is replaced with a fresh random UUID string; for example
        // builder().mergerStreak(3).build() yields a random id, mergerStreak 3 and every other
        // field null. An id set earlier, including one copied in by copyOfBuilder, is kept.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new AmplifyUserPreferences(
          id,
          dailyTipsFirstDate,
          lastAddMoodDate,
          isContentGenerated,
          flowerGameBestResult,
          isMergerGameTutorialViewed,
          mergerGameLastStartDate,
          mergerStreak,
          mergerBestStreak,
          isSentimentGameTutorialViewed,
          sentimentLastStartDate,
          sentimentBestStreak,
          sentimentStreak,
          hiddenDefaultActivities,
          activitiesOrder,
          hiddenDefaultFeelings,
          feelingsOrder);
    }
    
    @Override
     public BuildStep id(String id) {
        // Passing null here clears the id, so the next build() generates a new one.
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep dailyTipsFirstDate(Temporal.DateTime dailyTipsFirstDate) {
        this.dailyTipsFirstDate = dailyTipsFirstDate;
        return this;
    }
    
    @Override
     public BuildStep lastAddMoodDate(Temporal.DateTime lastAddMoodDate) {
        this.lastAddMoodDate = lastAddMoodDate;
        return this;
    }
    
    @Override
     public BuildStep isContentGenerated(Boolean isContentGenerated) {
        this.isContentGenerated = isContentGenerated;
        return this;
    }
    
    @Override
     public BuildStep flowerGameBestResult(Integer flowerGameBestResult) {
        this.flowerGameBestResult = flowerGameBestResult;
        return this;
    }
    
    @Override
     public BuildStep isMergerGameTutorialViewed(Boolean isMergerGameTutorialViewed) {
        this.isMergerGameTutorialViewed = isMergerGameTutorialViewed;
        return this;
    }
    
    @Override
     public BuildStep mergerGameLastStartDate(Temporal.DateTime mergerGameLastStartDate) {
        this.mergerGameLastStartDate = mergerGameLastStartDate;
        return this;
    }
    
    @Override
     public BuildStep mergerStreak(Integer mergerStreak) {
        this.mergerStreak = mergerStreak;
        return this;
    }
    
    @Override
     public BuildStep mergerBestStreak(Integer mergerBestStreak) {
        this.mergerBestStreak = mergerBestStreak;
        return this;
    }
    
    @Override
     public BuildStep isSentimentGameTutorialViewed(Boolean isSentimentGameTutorialViewed) {
        this.isSentimentGameTutorialViewed = isSentimentGameTutorialViewed;
        return this;
    }
    
    @Override
     public BuildStep sentimentLastStartDate(Temporal.DateTime sentimentLastStartDate) {
        this.sentimentLastStartDate = sentimentLastStartDate;
        return this;
    }
    
    @Override
     public BuildStep sentimentBestStreak(Integer sentimentBestStreak) {
        this.sentimentBestStreak = sentimentBestStreak;
        return this;
    }
    
    @Override
     public BuildStep sentimentStreak(Integer sentimentStreak) {
        this.sentimentStreak = sentimentStreak;
        return this;
    }
    
    @Override
     public BuildStep hiddenDefaultActivities(List<String> hiddenDefaultActivities) {
        this.hiddenDefaultActivities = hiddenDefaultActivities;
        return this;
    }
    
    @Override
     public BuildStep activitiesOrder(List<String> activitiesOrder) {
        this.activitiesOrder = activitiesOrder;
        return this;
    }
    
    @Override
     public BuildStep hiddenDefaultFeelings(List<String> hiddenDefaultFeelings) {
        this.hiddenDefaultFeelings = hiddenDefaultFeelings;
        return this;
    }
    
    @Override
     public BuildStep feelingsOrder(List<String> feelingsOrder) {
        this.feelingsOrder = feelingsOrder;
        return this;
    }
  }
  

  /**
   * Overrides each setter to narrow its return type, so a chain stays typed as CopyOfBuilder. Each
   * cast holds because the parent setter returns this, which is the CopyOfBuilder itself. id is
   * not overridden, so calling id(...) on it returns BuildStep and later calls in that chain lose
   * the narrower type.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, Temporal.DateTime dailyTipsFirstDate, Temporal.DateTime lastAddMoodDate, Boolean isContentGenerated, Integer flowerGameBestResult, Boolean isMergerGameTutorialViewed, Temporal.DateTime mergerGameLastStartDate, Integer mergerStreak, Integer mergerBestStreak, Boolean isSentimentGameTutorialViewed, Temporal.DateTime sentimentLastStartDate, Integer sentimentBestStreak, Integer sentimentStreak, List<String> hiddenDefaultActivities, List<String> activitiesOrder, List<String> hiddenDefaultFeelings, List<String> feelingsOrder) {
      super(id, dailyTipsFirstDate, lastAddMoodDate, isContentGenerated, flowerGameBestResult, isMergerGameTutorialViewed, mergerGameLastStartDate, mergerStreak, mergerBestStreak, isSentimentGameTutorialViewed, sentimentLastStartDate, sentimentBestStreak, sentimentStreak, hiddenDefaultActivities, activitiesOrder, hiddenDefaultFeelings, feelingsOrder);
      
    }
    
    @Override
     public CopyOfBuilder dailyTipsFirstDate(Temporal.DateTime dailyTipsFirstDate) {
      return (CopyOfBuilder) super.dailyTipsFirstDate(dailyTipsFirstDate);
    }
    
    @Override
     public CopyOfBuilder lastAddMoodDate(Temporal.DateTime lastAddMoodDate) {
      return (CopyOfBuilder) super.lastAddMoodDate(lastAddMoodDate);
    }
    
    @Override
     public CopyOfBuilder isContentGenerated(Boolean isContentGenerated) {
      return (CopyOfBuilder) super.isContentGenerated(isContentGenerated);
    }
    
    @Override
     public CopyOfBuilder flowerGameBestResult(Integer flowerGameBestResult) {
      return (CopyOfBuilder) super.flowerGameBestResult(flowerGameBestResult);
    }
    
    @Override
     public CopyOfBuilder isMergerGameTutorialViewed(Boolean isMergerGameTutorialViewed) {
      return (CopyOfBuilder) super.isMergerGameTutorialViewed(isMergerGameTutorialViewed);
    }
    
    @Override
     public CopyOfBuilder mergerGameLastStartDate(Temporal.DateTime mergerGameLastStartDate) {
      return (CopyOfBuilder) super.mergerGameLastStartDate(mergerGameLastStartDate);
    }
    
    @Override
     public CopyOfBuilder mergerStreak(Integer mergerStreak) {
      return (CopyOfBuilder) super.mergerStreak(mergerStreak);
    }
    
    @Override
     public CopyOfBuilder mergerBestStreak(Integer mergerBestStreak) {
      return (CopyOfBuilder) super.mergerBestStreak(mergerBestStreak);
    }
    
    @Override
     public CopyOfBuilder isSentimentGameTutorialViewed(Boolean isSentimentGameTutorialViewed) {
      return (CopyOfBuilder) super.isSentimentGameTutorialViewed(isSentimentGameTutorialViewed);
    }
    
    @Override
     public CopyOfBuilder sentimentLastStartDate(Temporal.DateTime sentimentLastStartDate) {
      return (CopyOfBuilder) super.sentimentLastStartDate(sentimentLastStartDate);
    }
    
    @Override
     public CopyOfBuilder sentimentBestStreak(Integer sentimentBestStreak) {
      return (CopyOfBuilder) super.sentimentBestStreak(sentimentBestStreak);
    }
    
    @Override
     public CopyOfBuilder sentimentStreak(Integer sentimentStreak) {
      return (CopyOfBuilder) super.sentimentStreak(sentimentStreak);
    }
    
    @Override
     public CopyOfBuilder hiddenDefaultActivities(List<String> hiddenDefaultActivities) {
      return (CopyOfBuilder) super.hiddenDefaultActivities(hiddenDefaultActivities);
    }
    
    @Override
     public CopyOfBuilder activitiesOrder(List<String> activitiesOrder) {
      return (CopyOfBuilder) super.activitiesOrder(activitiesOrder);
    }
    
    @Override
     public CopyOfBuilder hiddenDefaultFeelings(List<String> hiddenDefaultFeelings) {
      return (CopyOfBuilder) super.hiddenDefaultFeelings(hiddenDefaultFeelings);
    }
    
    @Override
     public CopyOfBuilder feelingsOrder(List<String> feelingsOrder) {
      return (CopyOfBuilder) super.feelingsOrder(feelingsOrder);
    }
  }
  

  /**
   * Wraps the id string in the framework's identifier type by handing it to ModelIdentifier's
   * constructor.
   */
  public static class AmplifyUserPreferencesIdentifier extends ModelIdentifier<AmplifyUserPreferences> {
    /**
     * Fixes the serialization version number instead of letting Java compute one from the class's
     * shape.
     */
    private static final long serialVersionUID = 1L;
    public AmplifyUserPreferencesIdentifier(String id) {
      super(id);
    }
  }
  
}
