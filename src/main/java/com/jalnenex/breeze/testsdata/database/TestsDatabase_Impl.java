/*
 * Implements the Room database over eight tables: tests, question, result, answer,
 * test_result_cross_ref, benefits, insights and insights_show_result. createOpenHelper wires up a
 * RoomOpenHelper delegate that creates, drops and validates this schema at version 8 and passes
 * lifecycle events on to the registered callbacks. The CREATE statements, the expectations in
 * onValidateSchema, the table list in createInvalidationTracker and the deletes in clearAllTables
 * all spell out the same tables and columns, so a schema change has to touch each of them. One
 * TestDao is built lazily and shared.
 */
package com.jalnenex.breeze.testsdata.database;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.tests.dao.TestDao;
import dao.TestDao_Impl;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestsDatabase_Impl extends TestsDatabase {
  // Volatile so that the unlocked read in getTestDao sees either null or a fully constructed
  // instance published by another thread.
  private volatile TestDao _testDao;

  // Only builds the helper and opens no file here. The database is created, migrated or validated
  // later, when the helper first hands out a connection.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 8 is compared with the version stored in the file. A lower stored version makes Room
    // run migrations or, where allowed, drop and recreate the tables through dropAllTables and
    // createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Called for a file with no schema yet and after dropAllTables during a destructive
      // recreate. IF NOT EXISTS keeps a statement from failing when its table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL and no table declares a foreign key or an index. Here only
        // choice_mode, scoring_mode and check_up are INTEGER, exactly as onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tests` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `time` TEXT NOT NULL, `img` TEXT NOT NULL, `descr_short` TEXT NOT NULL, `descr_full` TEXT NOT NULL, `result_descr` TEXT NOT NULL, `choice_mode` INTEGER NOT NULL, `scoring_mode` INTEGER NOT NULL, `questions_number` TEXT NOT NULL, `category` TEXT NOT NULL, `check_up` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` TEXT NOT NULL, `test_id` TEXT NOT NULL, `question` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `result` (`result_id` TEXT NOT NULL, `test_id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `value` TEXT NOT NULL, `image` TEXT NOT NULL, `share_text` TEXT NOT NULL, `insights` TEXT NOT NULL, PRIMARY KEY(`result_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `answer` (`id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `answer` TEXT NOT NULL, `score` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key lets a test and result pair be stored once per distinct date. For
        // example, rows (t1, r1, dateA) and (t1, r1, dateB) can coexist, while a second (t1, r1,
        // dateA) conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `test_result_cross_ref` (`id` TEXT NOT NULL, `result_id` TEXT NOT NULL, `result_date` TEXT NOT NULL, `result_index` INTEGER NOT NULL, PRIMARY KEY(`id`, `result_id`, `result_date`))");
        // Keyed by image alone, so two benefit rows with the same image conflict even when their
        // test_id values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `benefits` (`image` TEXT NOT NULL, `benefit` TEXT NOT NULL, `test_id` TEXT NOT NULL, PRIMARY KEY(`image`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `insights` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `preview_image_name` TEXT NOT NULL, `main_image_name` TEXT NOT NULL, `tags` TEXT NOT NULL, `markdown` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `insights_show_result` (`id` TEXT NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room reads this table on open and compares the stored hash with the identity hash passed
        // to RoomOpenHelper. A mismatch means the schema changed without a version bump, and
        // opening fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the hash. Keep this literal equal to the first string passed to the RoomOpenHelper
        // constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060534688f659efab287bd516a3a4aad')");
      }

      // Used when Room recreates the schema instead of migrating it, which loses all rows. Each
      // callback's onDestructiveMigration runs only after every table is gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tests`");
        db.execSQL("DROP TABLE IF EXISTS `question`");
        db.execSQL("DROP TABLE IF EXISTS `result`");
        db.execSQL("DROP TABLE IF EXISTS `answer`");
        db.execSQL("DROP TABLE IF EXISTS `test_result_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `benefits`");
        db.execSQL("DROP TABLE IF EXISTS `insights`");
        db.execSQL("DROP TABLE IF EXISTS `insights_show_result`");
        // mCallbacks is inherited from RoomDatabase and is null when no callbacks were registered.
        // The indexed loop visits the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so the callbacks see the full, empty schema.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialized with this connection.
        // The callbacks run last, so change tracking is already in place when they start.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      // Nothing needs preparing before migrations for this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Runs after every migration. None of these tables is an FTS virtual table, so no sync
        // triggers belong to this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the tables in the same order as createAllTables. The first live table that differs
      // from its expected TableInfo ends the check with a failure, and later tables are not
      // examined. Room treats a false result as a failed creation or migration and refuses to open
      // the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTests = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are the name, the SQLite type, the not-null flag, the position in the
        // primary key (0 means not part of it) and the default value, which is none here.
        _columnsTests.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTests.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTests.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsTests.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
        _columnsTests.put("descr_short", new TableInfo.Column("descr_short", "TEXT", true, 0, null, 1));
        _columnsTests.put("descr_full", new TableInfo.Column("descr_full", "TEXT", true, 0, null, 1));
        _columnsTests.put("result_descr", new TableInfo.Column("result_descr", "TEXT", true, 0, null, 1));
        _columnsTests.put("choice_mode", new TableInfo.Column("choice_mode", "INTEGER", true, 0, null, 1));
        _columnsTests.put("scoring_mode", new TableInfo.Column("scoring_mode", "INTEGER", true, 0, null, 1));
        _columnsTests.put("questions_number", new TableInfo.Column("questions_number", "TEXT", true, 0, null, 1));
        _columnsTests.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsTests.put("check_up", new TableInfo.Column("check_up", "INTEGER", true, 0, null, 1));
        // Expected foreign keys and indexes are empty, matching the CREATE statement, which
        // declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTests = new TableInfo("tests", _columnsTests, _foreignKeysTests, _indicesTests);
        // Reads the live table's columns, keys and indexes from the database so they can be
        // compared with the expectation above.
        final TableInfo _existingTests = TableInfo.read(db, "tests");
        if (!_infoTests.equals(_existingTests)) {
          // The message names the table and its entity class, then dumps the Expected and Found
          // descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "tests(com.jalnenex.breeze.testsdata.entity.dbo.TestDbo).\n"
                  + " Expected:\n" + _infoTests + "\n"
                  + " Found:\n" + _existingTests);
        }
        // Each remaining table follows the same pattern: expected columns, empty key and index
        // sets, read the live table, compare.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(3);
        _columnsQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsQuestion.put("test_id", new TableInfo.Column("test_id", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "question(com.jalnenex.breeze.testsdata.entity.dbo.QuestionDbo).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsResult = new HashMap<String, TableInfo.Column>(9);
        _columnsResult.put("result_id", new TableInfo.Column("result_id", "TEXT", true, 1, null, 1));
        _columnsResult.put("test_id", new TableInfo.Column("test_id", "TEXT", true, 0, null, 1));
        _columnsResult.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsResult.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsResult.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsResult.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsResult.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsResult.put("share_text", new TableInfo.Column("share_text", "TEXT", true, 0, null, 1));
        _columnsResult.put("insights", new TableInfo.Column("insights", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResult = new TableInfo("result", _columnsResult, _foreignKeysResult, _indicesResult);
        final TableInfo _existingResult = TableInfo.read(db, "result");
        if (!_infoResult.equals(_existingResult)) {
          return new RoomOpenHelper.ValidationResult(false, "result(com.jalnenex.breeze.testsdata.entity.dbo.ResultDbo).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(4);
        _columnsAnswer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0, null, 1));
        _columnsAnswer.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, 1));
        _columnsAnswer.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(db, "answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "answer(com.jalnenex.breeze.testsdata.entity.dbo.AnswerDbo).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        final HashMap<String, TableInfo.Column> _columnsTestResultCrossRef = new HashMap<String, TableInfo.Column>(4);
        _columnsTestResultCrossRef.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Positions 1, 2 and 3 record the order of PRIMARY KEY(id, result_id, result_date) in
        // createAllTables and must be kept in step with it.
        _columnsTestResultCrossRef.put("result_id", new TableInfo.Column("result_id", "TEXT", true, 2, null, 1));
        _columnsTestResultCrossRef.put("result_date", new TableInfo.Column("result_date", "TEXT", true, 3, null, 1));
        _columnsTestResultCrossRef.put("result_index", new TableInfo.Column("result_index", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResultCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResultCrossRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResultCrossRef = new TableInfo("test_result_cross_ref", _columnsTestResultCrossRef, _foreignKeysTestResultCrossRef, _indicesTestResultCrossRef);
        final TableInfo _existingTestResultCrossRef = TableInfo.read(db, "test_result_cross_ref");
        if (!_infoTestResultCrossRef.equals(_existingTestResultCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "test_result_cross_ref(com.jalnenex.breeze.testsdata.entity.dbo.UserTestResultCrossRef).\n"
                  + " Expected:\n" + _infoTestResultCrossRef + "\n"
                  + " Found:\n" + _existingTestResultCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsBenefits = new HashMap<String, TableInfo.Column>(3);
        // image is the only key column here, matching the benefits table definition.
        _columnsBenefits.put("image", new TableInfo.Column("image", "TEXT", true, 1, null, 1));
        _columnsBenefits.put("benefit", new TableInfo.Column("benefit", "TEXT", true, 0, null, 1));
        _columnsBenefits.put("test_id", new TableInfo.Column("test_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBenefits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBenefits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBenefits = new TableInfo("benefits", _columnsBenefits, _foreignKeysBenefits, _indicesBenefits);
        final TableInfo _existingBenefits = TableInfo.read(db, "benefits");
        if (!_infoBenefits.equals(_existingBenefits)) {
          return new RoomOpenHelper.ValidationResult(false, "benefits(com.jalnenex.breeze.testsdata.entity.dbo.BenefitDbo).\n"
                  + " Expected:\n" + _infoBenefits + "\n"
                  + " Found:\n" + _existingBenefits);
        }
        final HashMap<String, TableInfo.Column> _columnsInsights = new HashMap<String, TableInfo.Column>(7);
        _columnsInsights.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInsights.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsInsights.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsInsights.put("preview_image_name", new TableInfo.Column("preview_image_name", "TEXT", true, 0, null, 1));
        _columnsInsights.put("main_image_name", new TableInfo.Column("main_image_name", "TEXT", true, 0, null, 1));
        _columnsInsights.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsInsights.put("markdown", new TableInfo.Column("markdown", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsights = new TableInfo("insights", _columnsInsights, _foreignKeysInsights, _indicesInsights);
        final TableInfo _existingInsights = TableInfo.read(db, "insights");
        if (!_infoInsights.equals(_existingInsights)) {
          return new RoomOpenHelper.ValidationResult(false, "insights(com.jalnenex.breeze.testsdata.entity.dbo.InsightDbo).\n"
                  + " Expected:\n" + _infoInsights + "\n"
                  + " Found:\n" + _existingInsights);
        }
        final HashMap<String, TableInfo.Column> _columnsInsightsShowResult = new HashMap<String, TableInfo.Column>(2);
        _columnsInsightsShowResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInsightsShowResult.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInsightsShowResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInsightsShowResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInsightsShowResult = new TableInfo("insights_show_result", _columnsInsightsShowResult, _foreignKeysInsightsShowResult, _indicesInsightsShowResult);
        final TableInfo _existingInsightsShowResult = TableInfo.read(db, "insights_show_result");
        if (!_infoInsightsShowResult.equals(_existingInsightsShowResult)) {
          return new RoomOpenHelper.ValidationResult(false, "insights_show_result(com.jalnenex.breeze.testsdata.entity.dbo.InsightResultDbo).\n"
                  + " Expected:\n" + _infoInsightsShowResult + "\n"
                  + " Found:\n" + _existingInsightsShowResult);
        }
        // Reached only when all eight tables matched; a successful result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "060534688f659efab287bd516a3a4aad", "7c244332ab06451ab2d97138b127d684");
    // Passes the context and file name from Room's configuration, together with the open callback.
    // A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from Room's configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_configuration);
    return _helper;
  }

  // Tracks the eight tables by name, with no shadow tables or views. A table left off this list
  // would not notify observers when its rows change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tests","question","result","answer","test_result_cross_ref","benefits","insights","insights_show_result");
  }

  // Maps each DAO to the type converter classes it requires, as reported by TestDao_Impl; Room
  // reads this map to look up those converters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TestDao.class, TestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empties all eight tables inside one transaction. If any DELETE throws, endTransaction runs
  // without setTransactionSuccessful, so every delete is rolled back. The tables themselves stay
  // in place, and with no foreign keys the delete order imposes no constraint.
  @Override
  public void clearAllTables() {
    // Getting the writable database opens the file first, creating or migrating it, if that has
    // not happened yet.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `tests`");
      _db.execSQL("DELETE FROM `question`");
      _db.execSQL("DELETE FROM `result`");
      _db.execSQL("DELETE FROM `answer`");
      _db.execSQL("DELETE FROM `test_result_cross_ref`");
      _db.execSQL("DELETE FROM `benefits`");
      _db.execSQL("DELETE FROM `insights`");
      _db.execSQL("DELETE FROM `insights_show_result`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  // Double-checked locking on this database object: the unlocked read serves the common case, and
  // the null check inside the lock stops two racing threads from each building a TestDao_Impl. One
  // DAO therefore serves this database for its lifetime.
  @Override
  public TestDao getTestDao() {
    if (_testDao != null) {
      return _testDao;
    } else {
      synchronized(this) {
        if(_testDao == null) {
          _testDao = new TestDao_Impl(this);
        }
        return _testDao;
      }
    }
  }
}
