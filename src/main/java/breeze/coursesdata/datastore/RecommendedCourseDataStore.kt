/*
 * Stores one recommended course as six typed entries in a preferences DataStore and reads it back.
 * persistRecommendation overwrites every entry in a single edit. getStoredRecommendation maps the
 * stored preferences into a Flow of RecommendedCourse. Both methods use the keys in CourseKeys.
 * When nothing has been saved, the reader falls back to defaults for every field.
 */
package breeze.coursesdata.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.common.empty
import course.RecommendedCourse
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class RecommendedCourseDataStore(private val context: Context) {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "recommended_course_preferences")

    suspend fun getStoredRecommendation(): Flow<RecommendedCourse> {
        return context.dataStore.data
            .catch { e ->
                if (e is IOException) {
                    // An IOException during reading becomes empty preferences, so collectors
                    // receive an all-default course instead of an error; any other exception is
                    // rethrown.
                    emit(emptyPreferences())
                } else {
                    throw e
                }
            }
            .map { preferences ->
                RecommendedCourse(
                    courseId = preferences[CourseKeys.courseIdKey] ?: String.empty(),
                    shownDate = Date(preferences[CourseKeys.courseTimestampKey] ?: 0L),
                    name = preferences[CourseKeys.courseNameKey] ?: String.empty(),
                    time = preferences[CourseKeys.courseTimeKey] ?: String.empty(),
                    passed = preferences[CourseKeys.coursePassedKey] ?: false,
                    mainImageName = preferences[CourseKeys.courseImageKey] ?: String.empty()
                )
            }
    }

    suspend fun persistRecommendation(recommendedCourse: RecommendedCourse) {
        // DataStore applies the whole edit block as one transaction, so readers see either all old
        // fields or all new fields.
        context.dataStore.edit { preferences ->
            preferences[CourseKeys.courseIdKey] = recommendedCourse.courseId
            // The date is saved as epoch milliseconds, the same unit the reader passes to
            // Date(Long).
            preferences[CourseKeys.courseTimestampKey] = recommendedCourse.shownDate.time
            preferences[CourseKeys.courseNameKey] = recommendedCourse.name
            preferences[CourseKeys.courseTimeKey] = recommendedCourse.time
            preferences[CourseKeys.courseImageKey] = recommendedCourse.mainImageName
            preferences[CourseKeys.coursePassedKey] = recommendedCourse.passed
        }
    }

    private object CourseKeys {
        /**
         * Renaming any of these key strings leaves values saved under the old name unread.
         */
        val courseIdKey = stringPreferencesKey("course_id")
        val courseTimestampKey = longPreferencesKey("course_timestamp")
        val courseNameKey = stringPreferencesKey("course_name")
        val courseTimeKey = stringPreferencesKey("course_time")
        val courseImageKey = stringPreferencesKey("course_image")
        val coursePassedKey = booleanPreferencesKey("course_passed")
    }
}
