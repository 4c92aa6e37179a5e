/*
 * Implements the Room database for course content: categories, courses, chapters, questions,
 * answers and pass results, at schema version 1. createOpenHelper gives Room a delegate that
 * creates the tables in a new file. On each open, it turns on SQLite foreign keys and starts
 * invalidation tracking. It also passes create, open and destructive-migration events on to
 * registered callbacks. courseDao lazily builds one CourseDao bound to this database, and
 * clearAllTables empties every listed table inside a single transaction.
 */
package com.jalnenex.breeze.coursesdata.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.course.dao.CourseDao;
import app.course.dao.CourseDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * The implementation of CoursesDatabase that Room's annotation processor would generate (none runs
 * in this build): the schema of the course entities, version 1.
 */
public final class CoursesDatabase_Impl extends CoursesDatabase {
  /**
   * Child tables come before courses and categories, so clearing and dropping remove rows that
   * reference courses before courses itself; the invalidation tracker watches the same names.
   */
  private static final String[] TABLES = {"answers", "chapters", "questions", "results", "courses", "categories"};

  private volatile CourseDao courseDao;

  @Override
  public CourseDao courseDao() {
    // The volatile read skips locking once the field is set; the second check inside synchronized
    // stops two threads from both creating a CourseDao_Impl.
    if (courseDao != null) {
      return courseDao;
    } else {
      synchronized(this) {
        if(courseDao == null) {
          courseDao = new CourseDao_Impl(this);
        }
        return courseDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, the tracker watches only the six names in TABLES.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete fails: ending without setTransactionSuccessful rolls back every
      // delete. The WAL checkpoint and VACUUM then shrink the file, and VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects it there.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Parent tables are created before the tables whose foreign keys reference courses, and IF
        // NOT EXISTS leaves existing tables as they are.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `courses` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `disclaimer` TEXT NOT NULL, `quiz_question` TEXT NOT NULL, `color` TEXT NOT NULL, `category` TEXT NOT NULL, `order` INTEGER NOT NULL, `time` TEXT NOT NULL, `preview_image_name` TEXT NOT NULL, `main_image_name` TEXT NOT NULL, `page_image_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapters_course_id` ON `chapters` (`course_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT NOT NULL, `text` TEXT NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_course_id` ON `questions` (`course_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT NOT NULL, `answer` TEXT NOT NULL, `is_true` INTEGER NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_answers_course_id` ON `answers` (`course_id`)");
        // The course id serves as both primary and foreign key, so each course holds at most one
        // result.
        db.execSQL("CREATE TABLE IF NOT EXISTS `results` (`id` TEXT NOT NULL, `passed` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `courses`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that RoomOpenHelper compares with the first hash passed
        // below when an existing file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c1f4a8e6b2d47a09e5f7c2b1d8a6e40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // After the drops, each callback is told through onDestructiveMigration that data was
        // discarded.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (CoursesDatabase_Impl.this.mCallbacks != null) {
          int size = CoursesDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            CoursesDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (CoursesDatabase_Impl.this.mCallbacks != null) {
          int size = CoursesDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            CoursesDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Foreign keys are enabled before the callbacks run, so the cascading deletes on chapters,
        // questions, answers and results apply to every later statement.
        CoursesDatabase_Impl.this.mDatabase = db;
        // The entities declare foreign keys with cascading deletes, which SQLite enforces only when
        // asked to.
        db.execSQL("PRAGMA foreign_keys = ON");
        CoursesDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (CoursesDatabase_Impl.this.mCallbacks != null) {
          int size = CoursesDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            CoursesDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Returns a valid result without reading db, so no table-by-table comparison is made.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c1f4a8e6b2d47a09e5f7c2b1d8a6e40", "9a7d2c4e1b3f5a6c8e0d2f4a6b8c0e1d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    // config.name names the file, or is null for an in-memory database, and _openCallback handles
    // the create, open and migration events.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
}
