/*
 * Stores one recommended test as seven preference entries in a DataStore file named
 * "recommended_test_preferences" and reads it back as a Flow. persistRecommendation and
 * getStoredRecommendation share the keys in PreferenceKeys, so each field is written and read
 * under the same name and type. Each new preferences snapshot is mapped to a fresh
 * RecommendedTest, and a later persist call overwrites the earlier one.
 */
package recommendation.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.util.Date
import model.RecommendedTest
import app.common.empty

class RecommendedTestDataStore(private val context: Context) {

    /**
     * The preferencesDataStore delegate creates the store lazily on first access and keeps it
     * under this name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "recommended_test_preferences"
    )

    suspend fun getStoredRecommendation(): Flow<RecommendedTest> {
        return context.dataStore.data.catch {
            // A failed read falls back to empty preferences; other errors propagate.
            if (it is IOException) emit(emptyPreferences())
            else throw it
        }.map {
            // A key that was never written falls back to a default, so a read before any persist
            // yields an empty id and name, Date(0) and passed set to false.
            val testId = it[PreferenceKeys.testIdKey] ?: ""
            val testTimer = it[PreferenceKeys.testTimestampKey] ?: 0L
            val testName = it[PreferenceKeys.testNameKey] ?: ""
            val testTime = it[PreferenceKeys.testTimeKey] ?: ""
            val testDescription = it[PreferenceKeys.testDescrKey] ?: ""
            val testQuestions = it[PreferenceKeys.testQuestionsKey] ?: ""
            val testPassedStatus = it[PreferenceKeys.testPassedKey] ?: false

            // The eighth argument is never stored and always comes from String.empty().
            RecommendedTest(
                testId,
                Date(testTimer),
                testName,
                testTime,
                testDescription,
                testQuestions,
                testPassedStatus,
                String.empty()
            )
        }
    }

    suspend fun persistRecommendation(test: RecommendedTest) {
        // edit applies all seven writes as one transaction, so readers never see a partly updated
        // test.
        context.dataStore.edit {
            it[PreferenceKeys.testIdKey] = test.id
            // The date is stored as epoch milliseconds and rebuilt with Date(millis), so it
            // round-trips to the millisecond.
            it[PreferenceKeys.testTimestampKey] = test.date.time
            it[PreferenceKeys.testNameKey] = test.name
            it[PreferenceKeys.testTimeKey] = test.time
            it[PreferenceKeys.testDescrKey] = test.descr
            it[PreferenceKeys.testQuestionsKey] = test.questions
            it[PreferenceKeys.testPassedKey] = test.passed
        }
    }

    /**
     * These strings are the names on disk; renaming one leaves values stored under the old name
     * unreadable.
     */
    private object PreferenceKeys {
        val testIdKey = stringPreferencesKey("test_id")
        val testTimestampKey = longPreferencesKey("test_timestamp")
        val testNameKey = stringPreferencesKey("test_name")
        val testTimeKey = stringPreferencesKey("test_time")
        val testDescrKey = stringPreferencesKey("test_descr")
        val testQuestionsKey = stringPreferencesKey("test_questions")
        val testPassedKey = booleanPreferencesKey("test_passed")
    }

}
