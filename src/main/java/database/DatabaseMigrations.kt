/*
 * Upgrades the Room SQLite schema one version at a time from 1 to 8, with one Migration object per
 * step exposed through read-only properties. The early steps add columns with empty-string or zero
 * defaults so existing rows still satisfy NOT NULL, and create the benefits and insights tables.
 * Step 6→7 deletes three cross-ref rows and rebuilds test_result_cross_ref with result_date in its
 * primary key. Step 7→8 empties the content tables and rewrites stored record ids using the
 * old-to-new pairs from RecordIdRegistry.
 */
package database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.markdown.RecordIdRegistry

object DatabaseMigrations {
    /**
     * Room runs registered migrations in sequence from the installed version, so a 1→8 upgrade
     * needs every step here to be registered.
     */
    val migration1To2: Migration
        get() = MIGRATION_1_2

    val migration2To3: Migration
        get() = MIGRATION_2_3

    val migration3To4: Migration
        get() = MIGRATION_3_4

    val migration4To5: Migration
        get() = MIGRATION_4_5

    val migration5To6: Migration
        get() = MIGRATION_5_6

    val migration6To7: Migration
        get() = MIGRATION_6_7

    val migration7To8: Migration
        get() = MIGRATION_7_8

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows ADD COLUMN ... NOT NULL with a non-null default, and existing
            // rows take that default.
            database.execSQL("ALTER TABLE tests ADD COLUMN questions_number TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE tests ADD COLUMN category TEXT NOT NULL DEFAULT ''")
        }
    }

    private val MIGRATION_2_3 = object : Migration(2, 3) {
        private val table = "benefits"

        override fun migrate(database: SupportSQLiteDatabase) {
            // The key is image alone, so two benefit rows sharing an image conflict even when
            // their test_id differs.
            database.execSQL(
                "CREATE TABLE `$table` (`test_id` TEXT NOT NULL, " +
                        "`benefit` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "PRIMARY KEY(`image`))"
            )
        }
    }

    private val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE result ADD COLUMN image TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE result ADD COLUMN subtitle TEXT NOT NULL DEFAULT ''")
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE result ADD COLUMN share_text TEXT NOT NULL DEFAULT ''")
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE `insights` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `preview_image_name` TEXT NOT NULL, `main_image_name` TEXT NOT NULL, `tags` TEXT NOT NULL, `markdown` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // shown is an INTEGER column because SQLite has no separate boolean type.
            database.execSQL("CREATE TABLE `insights_show_result` (`id` TEXT NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))")

            database.execSQL("ALTER TABLE result ADD COLUMN insights TEXT NOT NULL DEFAULT ''")
        }
    }

    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE tests ADD COLUMN check_up INTEGER NOT NULL DEFAULT 0")

            // These rows are deleted by id before the copy, so they never reach the rebuilt table.
            val deletedIds = listOf("289374710", "1879280594", "667650968")
            deletedIds.forEach { currentVal ->
                database.delete("test_result_cross_ref", "id=?", arrayOf(currentVal))
            }
            // Rebuild the cross-ref table so that result_date becomes part of the primary key
            database.execSQL(
                "CREATE TABLE `test_result_cross_ref_copy` (\n" +
                        "     `id` TEXT NOT NULL,\n" +
                        "     `result_id` TEXT NOT NULL,\n" +
                        "     `result_date` TEXT NOT NULL,\n" +
                        "     `result_index` INTEGER NOT NULL,\n" +
                        "     PRIMARY KEY (`id`, `result_id`, `result_date`)\n" +
                        " );"
            )
            // The old table supplies only id and result_id, so every copied row gets the same
            // fixed result_date literal and result_index 0.
            database.execSQL(
                """
                INSERT INTO `test_result_cross_ref_copy` (`id`, `result_id`, `result_date`, `result_index`)
                    SELECT `id`, `result_id`, '1970-01-01T03:00:00+0300', 0 FROM `test_result_cross_ref`;
                """.trimIndent()
            )
            // The drop runs only after the copy, so the rows are already in the new table;
            // reversing the two steps would lose them.
            database.execSQL(
                """
                DROP TABLE `test_result_cross_ref`;
                """.trimIndent()
            )
            // The rebuilt table takes over the original name.
            database.execSQL(
                """
                ALTER TABLE `test_result_cross_ref_copy` RENAME TO `test_result_cross_ref`;
                """.trimIndent()
            )
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These five tables are emptied, while test_result_cross_ref and insights_show_result
            // keep their rows for the re-keying below.
            database.delete("answer", null, null)
            database.delete("benefits", null, null)
            database.delete("question", null, null)
            database.delete("result", null, null)
            database.delete("tests", null, null)

            // Replace old record ids with their new ones
            for ((old, new) in RecordIdRegistry.tNames) {
                // With CONFLICT_REPLACE, if the new id clashes with an existing primary key, that
                // existing row is deleted and the update still applies. For example, rows (A, r1,
                // d) and (B, r1, d) with the pair A→B leave one row (B, r1, d).
                val cv = ContentValues()
                cv.put("id", new)
                database.update(
                    "test_result_cross_ref",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    cv, "id= ?", arrayOf(old)
                )
            }
            // This loop runs after the id loop, so a row's id may already hold its new value when
            // its result_id changes.
            for ((old, new) in RecordIdRegistry.rNames) {
                val cv = ContentValues()
                cv.put("result_id", new)
                database.update(
                    "test_result_cross_ref",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    cv, "result_id= ?", arrayOf(old)
                )
            }
            // id is the only key here, so renaming onto an existing id keeps the updated row's
            // shown value and removes the other row.
            for ((old, new) in RecordIdRegistry.recNames) {
                val cv = ContentValues()
                cv.put("id", new)
                database.update(
                    "insights_show_result",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    cv, "id= ?", arrayOf(old)
                )
            }
        }
    }
}
