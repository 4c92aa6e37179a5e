package app.motivation.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.logging.Logger
import app.motivation.Motivation
import java.io.IOException
import java.util.Date
import java.util.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Picks quotes from bundled assets and keeps the one last shown in a preferences DataStore.
 */
class MotivationRepositoryImp(private val context: Context) : MotivationRepository {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "daily_motivation_preferences"
    )

    override suspend fun getDailyMotivation(): Flow<Motivation> =
        context.dataStore.data.catch { exception ->
            if (exception is IOException) {
                // A read failure becomes empty preferences, so collectors get a Motivation with
                // empty text and author and Date(0) instead of a terminated flow. Any other
                // exception still propagates.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.let { flow ->
            DailyMotivationFlow(flow)
        }

    override suspend fun loadRandomMotivation(): Motivation {
        // Any failure is logged and returned as Motivation.EMPTY, so callers never see an
        // exception here. This covers a missing folder, no files, a file with no non-empty lines,
        // or an I/O error.
        return try {
            // A null listing counts as no files and ends in the catch below.
            val files = context.assets.list("motivations") ?: emptyArray()
            if (files.isEmpty()) {
                throw RuntimeException("No motivations in assets")
            }

            // The pick happens in two steps: a file first, then a line within it. With files of 2
            // and 10 lines, each line of the first has a 1/4 chance and each line of the second
            // 1/20.
            val randomIndex = Random().nextInt(files.size)
            val randomFile = "motivations/${files[randomIndex]}"

            val (text,  author) = parseMotivation(readAsset(randomFile))
            Motivation(
                text = text,
                author = author,
                shownDate = Date()
            )
        } catch (e: Exception) {
            Logger.logError(e)
            Motivation.EMPTY
        }
    }

    override suspend fun updateDailyMotivation(motivation: Motivation) {
        context.dataStore.edit { preferences ->
            preferences[PreferenceKeys.textKey] = motivation.text
            preferences[PreferenceKeys.authorKey] = motivation.author
            preferences[PreferenceKeys.timestampKey] = motivation.shownDate.time
        }
    }

    // Returns one random non-empty line of the asset file
    private fun readAsset(path: String): String =
        context.assets.open(path).bufferedReader(Charsets.UTF_8).use { reader ->
            reader.readLines().filter { it.isNotEmpty() }.random()
        }

    /**
     * Parses a motivation string from assets into text and author components.
     *
     * Expected format: "Motivational text @Author Name"
     * If no '@' symbol is found, the entire string is treated as text with empty author.
     * All '-' characters are removed from the author.
     *
     * @param content Raw string from motivation asset file, may contain author after '@'
     * @return Pair of (text, author) where author may be empty
     */
    private fun parseMotivation(content: String): Pair<String, String> {
        val text = content.substringBefore('@').trim()
        // Only the first '@' splits the string. "Keep going @ A-B" gives text "Keep going" and
        // author "AB".
        val author = content.substringAfter('@', "").trim().replace("-", "")
        return text to author
    }

    /**
     * Flow implementation for daily motivation from DataStore.
     *
     * Maps Preferences to Motivation domain objects, providing default values
     * for missing fields (empty strings for text/author, epoch time 0 for date).
     *
     * @param upstream Flow of Preferences from DataStore
     */
    private class DailyMotivationFlow(private val upstream: Flow<Preferences>) : Flow<Motivation> {
        override suspend fun collect(collector: FlowCollector<Motivation>) {
            upstream.collect { preferences ->
                val text = preferences[PreferenceKeys.textKey] ?: ""
                val author = preferences[PreferenceKeys.authorKey] ?: ""
                val timestamp = Date(preferences[PreferenceKeys.timestampKey] ?: 0L)

                collector.emit(
                    Motivation(
                        text = text,
                        author = author,
                        shownDate = timestamp
                    )
                )
            }
        }
    }

    /**
     * DataStore preference keys for motivation storage.
     *
     * Storage structure:
     * - [TEXT_KEY]: Motivation text content
     * - [AUTHOR_KEY]: Author name (empty if unknown)
     * - [TIMESTAMP_KEY]: Date of shown motivation (epoch milliseconds)
     */
    private object PreferenceKeys {
        private val TEXT_KEY = stringPreferencesKey("motivation_text")
        private val AUTHOR_KEY = stringPreferencesKey("motivation_author")
        private val TIMESTAMP_KEY = longPreferencesKey("motivation_timestamp")

        val textKey: Preferences.Key<String>
            get() = TEXT_KEY

        val authorKey: Preferences.Key<String>
            get() = AUTHOR_KEY

        val timestampKey: Preferences.Key<Long>
            get() = TIMESTAMP_KEY
    }
}
