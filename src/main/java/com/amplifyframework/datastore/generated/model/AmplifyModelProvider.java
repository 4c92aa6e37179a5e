package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 *  Contains the set of model classes that implement {@link Model}
 * interface.
 */
public final class AmplifyModelProvider implements ModelProvider {
  // Changes whenever the set of models or their fields changes, so DataStore rebuilds its local
  // store.
  private static final String AMPLIFY_MODEL_VERSION = "1";
  private static AmplifyModelProvider amplifyGeneratedModelInstance;
  private AmplifyModelProvider() {

  }

  public static synchronized AmplifyModelProvider getInstance() {
    if (amplifyGeneratedModelInstance == null) {
      amplifyGeneratedModelInstance = new AmplifyModelProvider();
    }
    return amplifyGeneratedModelInstance;
  }

  /**
   * Get a set of the model classes.
   *
   * @return a set of the model classes.
   */
  @Override
  public Set<Class<? extends Model>> models() {
    final Set<Class<? extends Model>> modifiableSet = new HashSet<>(
          Arrays.<Class<? extends Model>>asList(AmplifyUserProfile.class, AmplifyUserPreferences.class, AmplifyCourseStatus.class, AmplifyTestResult.class, AmplifyMoodEntry.class, AmplifyFeeling.class, AmplifyActivity.class, AmplifyMoodEntryFeeling.class, AmplifyMoodEntryActivity.class, AmplifyJournalActivityEntry.class, AmplifyNotification.class, AmplifyUserFriend.class)
        );

        return modifiableSet;

  }

  /**
   * Get the version of the models.
   *
   * @return the version string of the models.
   */
  @Override
  public String version() {
    return AMPLIFY_MODEL_VERSION;
  }
}
