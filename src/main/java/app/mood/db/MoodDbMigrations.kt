/*
 * Migrates the Room database from schema version 1 to 2. Feeling names stored as comma-separated
 * text in each `user_mood` record become rows in a new `feelings` table, with a record-to-feeling
 * link table. Activities are re-keyed from their old numeric ids to string ids, and their link
 * table is rebuilt to use the new ids. Finally, `user_mood` is rebuilt with a fixed column list.
 * The old activity data and links are read into memory before their tables are dropped, so the
 * order of steps inside `migrate` must be kept.
 */
package app.mood.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.mood.FeelingDefaults
import app.mood.model.ActivityDbo
import app.mood.model.FeelingDbo
import com.jalnenex.breeze.moodcore.entity.FeelingType

object MoodDbMigrations {

    /**
     * Decides the category in `findFeeling`: any name not listed here, including unknown custom
     * names, is filed as positive.
     */
    private val negativeFeelings = listOf(
        "sentimental", "bored", "confused", "envious", "tired", "nostalgic", "nervous", "sick",
        "annoyed", "anxious", "painful", "sad", "insecure", "lonely", "depressed", "angry",
        "disgusted", "horrified", "frustrated", "lost", "scared"
    )

    /**
     * Maps an old activity name to a Triple of (new activity id, image file, position). The 20
     * entries take positions 19 down to 0, so custom activities are numbered from 20 upward.
     */
    val defaultActivities = mapOf(
        "gym" to Triple("defaultActivity1", "gymActivity.png", 19),
        "reading" to Triple("defaultActivity2", "readingActivity.png", 18),
        "sport" to Triple("defaultActivity3", "sportActivity.png", 17),
        "walking" to Triple("defaultActivity4", "walkingActivity.png", 16),
        "internet" to Triple("defaultActivity5", "internetActivity.png", 15),
        "games" to Triple("defaultActivity6", "gamesActivity.png", 14),
        "chatting" to Triple("defaultActivity7", "chattingActivity.png", 13),
        "shopping" to Triple("defaultActivity8", "shoppingActivity.png", 12),
        "love" to Triple("defaultActivity9", "loveActivity.png", 11),
        "study" to Triple("defaultActivity10", "studyActivity.png", 10),
        "pets" to Triple("defaultActivity11", "petsActivity.png", 9),
        "movies" to Triple("defaultActivity12", "moviesActivity.png", 8),
        "friends" to Triple("defaultActivity13", "friendsActivity.png", 7),
        "cleaning" to Triple("defaultActivity14", "cleaningActivity.png", 6),
        "eating" to Triple("defaultActivity15", "eatingActivity.png", 5),
        "relaxation" to Triple("defaultActivity16", "relaxationActivity.png", 4),
        "work" to Triple("defaultActivity17", "workActivity.png", 3),
        "music" to Triple("defaultActivity18", "musicActivity.png", 2),
        "sleep" to Triple("defaultActivity19", "sleepActivity.png", 1),
        "family" to Triple("defaultActivity20", "familyActivity.png", 0)
    )

    val migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
               CREATE TABLE `user_mood_feeling_cross_db` (
                    `feeling_id` TEXT NOT NULL,
                    `id` TEXT NOT NULL,
                    PRIMARY KEY (`feeling_id`, `id`)
                );
                """.trimIndent()
            )
            database.execSQL(
                """
               CREATE TABLE `feelings` (
                    `feeling_id` TEXT NOT NULL,
                    `name` TEXT NOT NULL,
                    `category` TEXT NOT NULL,
                    `position` INTEGER NOT NULL,
                    `predefined` INTEGER NOT NULL,
                    `state` INTEGER NOT NULL DEFAULT 1,
                    PRIMARY KEY (`feeling_id`)
                );
                """.trimIndent()
            )
            // The same feeling usually appears in many records, so its `feelings` row is inserted
            // again for each occurrence. CONFLICT_REPLACE overwrites the earlier row instead of
            // failing on the primary key.
            queryMoodTable(database, "user_mood").forEach { (recordId, feelings) ->
                feelings.forEach { feeling ->
                    val crossFeelingValues = ContentValues()
                    crossFeelingValues.put("id", recordId)
                    crossFeelingValues.put("feeling_id", feeling.id)
                    database.insert("user_mood_feeling_cross_db", SQLiteDatabase.CONFLICT_REPLACE, crossFeelingValues)

                    val feelingValues = ContentValues()
                    feelingValues.put("feeling_id", feeling.id)
                    feelingValues.put("name", feeling.name)
                    feelingValues.put("category", feeling.category)
                    feelingValues.put("predefined", feeling.predefined)
                    feelingValues.put("position", feeling.position)
                    feelingValues.put("state", feeling.state)
                    database.insert("feelings", SQLiteDatabase.CONFLICT_REPLACE, feelingValues)
                }
            }
            // Next position for a custom activity, starting after the default positions 0..19. For
            // example, the first custom activity returned gets 20 and the second gets 21.
            var i = 20
            val activitiesIds = mutableMapOf<String, String>()
            val userMoodActivityJoin = queryActivityLinks(database)
            queryActivities(database, userMoodActivityJoin).map {
                // The `!!` holds because `predefined` is true only when the name is a key of
                // `defaultActivities` (see `queryActivities`). For example, "gym" becomes
                // "defaultActivity1", and a custom activity with old id 7 becomes
                // "old_android_activity_7".
                val activityName = if (it.predefined) defaultActivities[it.name]!!.first else "old_android_activity_${it.id}"
                val position = if (it.predefined) it.position else i++
                activitiesIds[it.id] = activityName
                it.copy(id = activityName, position = position)
            }.also { activities ->
                userMoodActivityJoin.map {
                    // A link whose old id has no entry here, because `queryActivities` did not
                    // return that activity, points to "unknown".
                    val (oldActivityId, recordId) = it
                    (activitiesIds[oldActivityId] ?: "unknown") to recordId

                }.also { userMoodActivityCross ->
                    database.execSQL("DROP TABLE IF EXISTS `activity_db`;")
                    database.execSQL(
                        """
               CREATE TABLE `activity` (
                    `activity_id` TEXT NOT NULL,
                    `name` TEXT NOT NULL,
                    `img` TEXT NOT NULL,
                    `position` INTEGER NOT NULL,
                    `predefined` INTEGER NOT NULL,
                    `state` INTEGER NOT NULL DEFAULT 1,
                    PRIMARY KEY (`activity_id`)
                );
                """.trimIndent()
                    )
                    activities.forEach {

                        ContentValues().apply {
                            put("activity_id", it.id)
                            put("name", it.name)
                            put("img", it.img)
                            put("predefined", it.predefined)
                            put("position", it.position)
                            put("state", it.state)
                        }.also { contentValues ->
                            database.insert("activity", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                        }
                    }

                    // The old links are already held in `userMoodActivityJoin`, so the table can
                    // be recreated with the new text key.
                    database.execSQL(
                        """
                DROP TABLE `user_mood_activity_cross_db`;
                """.trimIndent()
                    )

                    database.execSQL(
                        """
               CREATE TABLE `user_mood_activity_cross_db` (
                    `activity_id` TEXT NOT NULL,
                    `id` TEXT NOT NULL,
                    PRIMARY KEY (`activity_id`, `id`)
                );
                """.trimIndent()
                    )
                    // Several old links can map to the same pair, such as two "unknown" links on
                    // one record. CONFLICT_REPLACE collapses them into a single row under the
                    // composite primary key.
                    userMoodActivityCross.forEach {
                        ContentValues().apply {
                            put("activity_id", it.first)
                            put("id", it.second)
                        }.also { contentValues ->
                            database.insert("user_mood_activity_cross_db", SQLiteDatabase.CONFLICT_REPLACE, contentValues)
                        }
                    }
                }
            }
            // Rebuild user_mood keeping only the remaining columns
            database.execSQL("""
            CREATE TABLE `user_mood_copy` (
                 `id` TEXT NOT NULL,
                 `date` TEXT NOT NULL,
                 `comment` TEXT NOT NULL,
                 `img` TEXT NOT NULL,
                 `mood_id` INTEGER NOT NULL,
                 `mood_percent` INTEGER NOT NULL DEFAULT 50,
                 PRIMARY KEY (`id`)
             );""".trimIndent())

            // Copies only the listed columns. The feeling and activity data were moved out
            // earlier.
            database.execSQL("""
                INSERT INTO `user_mood_copy` (`id`, `date`, `comment`, `img`, `mood_id`, `mood_percent`)
                    SELECT `id`, `date`, `comment`, `img`, `mood_id`, `mood_percent` FROM `user_mood`;
                """.trimIndent())

            database.execSQL("""
                DROP TABLE `user_mood`;
                """.trimIndent())

            // The copy takes the original name only after the old table is gone; otherwise the
            // rename would clash.
            database.execSQL("""
                ALTER TABLE `user_mood_copy` RENAME TO `user_mood`;
                """.trimIndent())
        }
    }

    /**
     * Reads the columns by position: column 0 is the old activity id and column 1 is the mood
     * record id.
     */
    private fun queryActivityLinks(database: SupportSQLiteDatabase): ArrayList<Pair<String, String>> =
            database.query("select * from user_mood_activity_cross_db").use {
                val list = ArrayList<Pair<String, String>>()
                while (it.moveToNext()) {
                    val oldActivityId = it.getString(0)
                    val recordId = it.getString(1)
                    list.add(oldActivityId to recordId)
                }
                list
            }

    /**
     * Returns only activities that at least one link refers to and whose `activity_state` is 1.
     * When there are no links, no query runs and the list is empty. A repeated id in the IN list
     * still yields one row per matching activity.
     */
    private fun queryActivities(database: SupportSQLiteDatabase, activities: ArrayList<Pair<String, String>>): ArrayList<ActivityDbo> =
            ArrayList<ActivityDbo>().apply {
                if (activities.isNotEmpty()) {
                    val ids = activities.map { it.first }
                    database.query("select * from activity_db WHERE item_id IN (${ids.joinToString(",")}) AND activity_state=1").use {
                        while (it.moveToNext()) {
                            val activityName = it.getString(1)
                            // Column 0 is read as an integer and turned into its decimal text, for
                            // example 7 becomes "7". This text is the key used in `activitiesIds`.
                            val activityId = it.getInt(0).toString()
                            // A name not found in the defaults gets a fallback image, position 0
                            // and predefined = false. The migration later gives it a real position
                            // from the counter.
                            val activityImg = defaultActivities[activityName]?.second ?: "othersActivity6.png"
                            val activityPredefined = defaultActivities.containsKey(activityName)
                            val activityPosition = defaultActivities[activityName]?.third ?: 0
                            add(ActivityDbo(id = activityId, name = activityName, img = activityImg, predefined = activityPredefined, position = activityPosition, state = 1))
                        }
                    }
                }
            }

    /**
     * Returns each record's id (column 0) paired with the feelings parsed from column 6. An empty
     * column 6 splits into a single empty string and is treated as no feelings.
     */
    private fun queryMoodTable(database: SupportSQLiteDatabase, tableName: String): ArrayList<Pair<String, List<FeelingDbo>>> =
        database.query("select * from $tableName").use {
        val content = ArrayList<Pair<String, List<FeelingDbo>>>()
        val allFeelings = FeelingDefaults.positive + FeelingDefaults.negative
        // Positions for unknown feelings start after the known list and grow across all records.
        // If the known list has 40 names, the first unknown occurrence gets 40 and the next gets
        // 41. An unknown name that appears in two records therefore gets two positions, and the
        // later insert wins.
        var lastFeelingPosition = allFeelings.size
        while (it.moveToNext()) {
            val recordId = it.getString(0)
            val feelings = it.getString(6).split(",").let { feelingsNames ->
                when {
                    feelingsNames.size == 1 && feelingsNames[0].isEmpty()   -> listOf()
                    else                                                  -> feelingsNames
                }
            }.map{ findFeeling(it, allFeelings )}.map { feeling ->
                if (feeling.position == -1)
                    feeling.copy( position = lastFeelingPosition++)
                else
                    feeling
            }
            content.add(recordId to feelings)
        }
        content
    }

    /**
     * Looks the name up in the combined known list and uses its index as both id and position: a
     * name at index 3 gets id "3", position 3 and predefined = true. A name not found gets id
     * "old_android_<name>" and the marker position -1, which `queryMoodTable` replaces.
     */
    private fun findFeeling(name: String, names: List<String>): FeelingDbo =
        names.mapIndexed { positionInArray, item -> positionInArray to item }.find { (_, key) -> key == name }.let { pair ->
            when (pair) {
                null -> FeelingDbo(id = "old_android_$name", name = name, category = if (negativeFeelings.contains(name)) FeelingType.NEGATIVE.type else FeelingType.POSITIVE.type,
                    position =  -1, predefined = false)
                else -> FeelingDbo(id = pair.first.toString(), name = pair.second, category = if (negativeFeelings.contains(pair.second)) FeelingType.NEGATIVE.type else FeelingType.POSITIVE.type,
                    position =  pair.first, predefined = true)
            }
        }

}
