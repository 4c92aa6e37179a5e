package com.jalnenex.breeze.testsdata.database;

import androidx.room.RoomDatabase;
import androidx.room.s_2;
import androidx.room.x0_2;
import androidx.room.z_2;

import app.tests.dao.TestDao;
import dao.TestDao_Impl;

import b4.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestsDatabase_Impl extends TestsDatabase {
  // This is volatile so the unlocked read in getTestDao never sees a half-built instance.
  private volatile TestDao _testDao;

  // Builds the helper around one callback. The callback creates the eight tables in a, drops them
  // in b, and checks them in g. The first hash literal passed below must stay identical to the one
  // written into room_master_table.
  @Override
  protected d4.c_2 h(s_2 config) {
    final x0_2 _openCallback = new x0_2(config, new x0_2.a_2(8) {
      @Override
      public void a(d4.b_2 db) {
        // Every column in every table is NOT NULL. The expected descriptions in g must mirror
        // these statements exactly.
        app.state.E("CREATE TABLE IF NOT EXISTS `tests` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `time` TEXT NOT NULL, `img` TEXT NOT NULL, `descr_short` TEXT NOT NULL, `descr_full` TEXT NOT NULL, `result_descr` TEXT NOT NULL, `choice_mode` INTEGER NOT NULL, `scoring_mode` INTEGER NOT NULL, `questions_number` TEXT NOT NULL, `category` TEXT NOT NULL, `check_up` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        app.state.E("CREATE TABLE IF NOT EXISTS `question` (`id` TEXT NOT NULL, `test_id` TEXT NOT NULL, `question` TEXT NOT NULL, PRIMARY KEY(`id`))");
        app.state.E("CREATE TABLE IF NOT EXISTS `result` (`result_id` TEXT NOT NULL, `test_id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `description` TEXT NOT NULL, `value` TEXT NOT NULL, `image` TEXT NOT NULL, `share_text` TEXT NOT NULL, `insights` TEXT NOT NULL, PRIMARY KEY(`result_id`))");
        app.state.E("CREATE TABLE IF NOT EXISTS `answer` (`id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `answer` TEXT NOT NULL, `score` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key spans three columns, so the same id and result_id can appear again under a
        // different result_date.
        app.state.E("CREATE TABLE IF NOT EXISTS `test_result_cross_ref` (`id` TEXT NOT NULL, `result_id` TEXT NOT NULL, `result_date` TEXT NOT NULL, `result_index` INTEGER NOT NULL, PRIMARY KEY(`id`, `result_id`, `result_date`))");
        // The primary key is image alone, so no two benefits may share an image, even across
        // different test_id values.
        app.state.E("CREATE TABLE IF NOT EXISTS `benefits` (`image` TEXT NOT NULL, `benefit` TEXT NOT NULL, `test_id` TEXT NOT NULL, PRIMARY KEY(`image`))");
        app.state.E("CREATE TABLE IF NOT EXISTS `insights` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `preview_image_name` TEXT NOT NULL, `main_image_name` TEXT NOT NULL, `tags` TEXT NOT NULL, `markdown` TEXT NOT NULL, PRIMARY KEY(`id`))");
        app.state.E("CREATE TABLE IF NOT EXISTS `insights_show_result` (`id` TEXT NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        app.state.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the hash. Keep this literal equal to the first string passed to the x0_2
        // constructor.
        app.state.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '060534688f659efab287bd516a3a4aad')");
      }

      @Override
      public void b(d4.b_2 db) {
        // Drops the same eight tables that a creates and that g() lists.
        app.state.E("DROP TABLE IF EXISTS `tests`");
        app.state.E("DROP TABLE IF EXISTS `question`");
        app.state.E("DROP TABLE IF EXISTS `result`");
        app.state.E("DROP TABLE IF EXISTS `answer`");
        app.state.E("DROP TABLE IF EXISTS `test_result_cross_ref`");
        app.state.E("DROP TABLE IF EXISTS `benefits`");
        app.state.E("DROP TABLE IF EXISTS `insights`");
        app.state.E("DROP TABLE IF EXISTS `insights_show_result`");
        // h may be null. Each entry's b(db) runs only after all the drops have finished.
        if (TestsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TestsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) TestsDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      protected void c(d4.b_2 db) {
        // When h is null, no entry is notified.
        if (TestsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TestsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) TestsDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(d4.b_2 db) {
        // Assign a first, so v(db) and the entries of h run only after a already holds db.
        TestsDatabase_Impl.this.a = db;
        TestsDatabase_Impl.this.v(db);
        if (TestsDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = TestsDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) TestsDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(d4.b_2 db) {
      }

      @Override
      public void f(d4.b_2 db) {
        b4.c_2.b(db);
      }

      @Override
      protected x0_2.b_2 g(d4.b_2 db) {
        // The capacity of 12 equals the column count. The third argument is true for every NOT
        // NULL column. The fourth argument is the column's place in the PRIMARY KEY clause: 1 for
        // id and 0 for the others.
        final HashMap<String, g_2.a_2> _columnsTests = new HashMap<String, g_2.a_2>(12);
        _columnsTests.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTests.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTests.put("time", new g_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsTests.put("img", new g_2.a_2("img", "TEXT", true, 0, null, 1));
        _columnsTests.put("descr_short", new g_2.a_2("descr_short", "TEXT", true, 0, null, 1));
        _columnsTests.put("descr_full", new g_2.a_2("descr_full", "TEXT", true, 0, null, 1));
        _columnsTests.put("result_descr", new g_2.a_2("result_descr", "TEXT", true, 0, null, 1));
        _columnsTests.put("choice_mode", new g_2.a_2("choice_mode", "INTEGER", true, 0, null, 1));
        _columnsTests.put("scoring_mode", new g_2.a_2("scoring_mode", "INTEGER", true, 0, null, 1));
        _columnsTests.put("questions_number", new g_2.a_2("questions_number", "TEXT", true, 0, null, 1));
        _columnsTests.put("category", new g_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsTests.put("check_up", new g_2.a_2("check_up", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTests = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTests = new HashSet<g_2.d_2>(0);
        final g_2 _infoTests = new g_2("tests", _columnsTests, _foreignKeysTests, _indicesTests);
        final g_2 _existingTests = g_2.a(db, "tests");
        // The method returns at the first table that differs, so later tables are not checked. The
        // message names the table, its Dbo class, the expected layout and the layout found.
        if (!_infoTests.equals(_existingTests)) {
          return new x0_2.b_2(false, "tests(com.jalnenex.breeze.testsdata.entity.dbo.TestDbo).\n"
                  + " Expected:\n" + _infoTests + "\n"
                  + " Found:\n" + _existingTests);
        }
        final HashMap<String, g_2.a_2> _columnsQuestion = new HashMap<String, g_2.a_2>(3);
        _columnsQuestion.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsQuestion.put("test_id", new g_2.a_2("test_id", "TEXT", true, 0, null, 1));
        _columnsQuestion.put("question", new g_2.a_2("question", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysQuestion = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesQuestion = new HashSet<g_2.d_2>(0);
        final g_2 _infoQuestion = new g_2("question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final g_2 _existingQuestion = g_2.a(db, "question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new x0_2.b_2(false, "question(com.jalnenex.breeze.testsdata.entity.dbo.QuestionDbo).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, g_2.a_2> _columnsResult = new HashMap<String, g_2.a_2>(9);
        _columnsResult.put("result_id", new g_2.a_2("result_id", "TEXT", true, 1, null, 1));
        _columnsResult.put("test_id", new g_2.a_2("test_id", "TEXT", true, 0, null, 1));
        _columnsResult.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsResult.put("subtitle", new g_2.a_2("subtitle", "TEXT", true, 0, null, 1));
        _columnsResult.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsResult.put("value", new g_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsResult.put("image", new g_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsResult.put("share_text", new g_2.a_2("share_text", "TEXT", true, 0, null, 1));
        _columnsResult.put("insights", new g_2.a_2("insights", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysResult = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesResult = new HashSet<g_2.d_2>(0);
        final g_2 _infoResult = new g_2("result", _columnsResult, _foreignKeysResult, _indicesResult);
        final g_2 _existingResult = g_2.a(db, "result");
        if (!_infoResult.equals(_existingResult)) {
          return new x0_2.b_2(false, "result(com.jalnenex.breeze.testsdata.entity.dbo.ResultDbo).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        final HashMap<String, g_2.a_2> _columnsAnswer = new HashMap<String, g_2.a_2>(4);
        _columnsAnswer.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAnswer.put("question_id", new g_2.a_2("question_id", "TEXT", true, 0, null, 1));
        _columnsAnswer.put("answer", new g_2.a_2("answer", "TEXT", true, 0, null, 1));
        _columnsAnswer.put("score", new g_2.a_2("score", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysAnswer = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesAnswer = new HashSet<g_2.d_2>(0);
        final g_2 _infoAnswer = new g_2("answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final g_2 _existingAnswer = g_2.a(db, "answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new x0_2.b_2(false, "answer(com.jalnenex.breeze.testsdata.entity.dbo.AnswerDbo).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        final HashMap<String, g_2.a_2> _columnsTestResultCrossRef = new HashMap<String, g_2.a_2>(4);
        _columnsTestResultCrossRef.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        // Positions 1, 2 and 3 follow the order id, result_id, result_date in the CREATE
        // statement. Reordering the key there means updating these too.
        _columnsTestResultCrossRef.put("result_id", new g_2.a_2("result_id", "TEXT", true, 2, null, 1));
        _columnsTestResultCrossRef.put("result_date", new g_2.a_2("result_date", "TEXT", true, 3, null, 1));
        _columnsTestResultCrossRef.put("result_index", new g_2.a_2("result_index", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTestResultCrossRef = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTestResultCrossRef = new HashSet<g_2.d_2>(0);
        final g_2 _infoTestResultCrossRef = new g_2("test_result_cross_ref", _columnsTestResultCrossRef, _foreignKeysTestResultCrossRef, _indicesTestResultCrossRef);
        final g_2 _existingTestResultCrossRef = g_2.a(db, "test_result_cross_ref");
        if (!_infoTestResultCrossRef.equals(_existingTestResultCrossRef)) {
          return new x0_2.b_2(false, "test_result_cross_ref(com.jalnenex.breeze.testsdata.entity.dbo.UserTestResultCrossRef).\n"
                  + " Expected:\n" + _infoTestResultCrossRef + "\n"
                  + " Found:\n" + _existingTestResultCrossRef);
        }
        final HashMap<String, g_2.a_2> _columnsBenefits = new HashMap<String, g_2.a_2>(3);
        _columnsBenefits.put("image", new g_2.a_2("image", "TEXT", true, 1, null, 1));
        _columnsBenefits.put("benefit", new g_2.a_2("benefit", "TEXT", true, 0, null, 1));
        _columnsBenefits.put("test_id", new g_2.a_2("test_id", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysBenefits = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesBenefits = new HashSet<g_2.d_2>(0);
        final g_2 _infoBenefits = new g_2("benefits", _columnsBenefits, _foreignKeysBenefits, _indicesBenefits);
        final g_2 _existingBenefits = g_2.a(db, "benefits");
        if (!_infoBenefits.equals(_existingBenefits)) {
          return new x0_2.b_2(false, "benefits(com.jalnenex.breeze.testsdata.entity.dbo.BenefitDbo).\n"
                  + " Expected:\n" + _infoBenefits + "\n"
                  + " Found:\n" + _existingBenefits);
        }
        final HashMap<String, g_2.a_2> _columnsInsights = new HashMap<String, g_2.a_2>(7);
        _columnsInsights.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsInsights.put("title", new g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsInsights.put("description", new g_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsInsights.put("preview_image_name", new g_2.a_2("preview_image_name", "TEXT", true, 0, null, 1));
        _columnsInsights.put("main_image_name", new g_2.a_2("main_image_name", "TEXT", true, 0, null, 1));
        _columnsInsights.put("tags", new g_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsInsights.put("markdown", new g_2.a_2("markdown", "TEXT", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysInsights = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesInsights = new HashSet<g_2.d_2>(0);
        final g_2 _infoInsights = new g_2("insights", _columnsInsights, _foreignKeysInsights, _indicesInsights);
        final g_2 _existingInsights = g_2.a(db, "insights");
        if (!_infoInsights.equals(_existingInsights)) {
          return new x0_2.b_2(false, "insights(com.jalnenex.breeze.testsdata.entity.dbo.InsightDbo).\n"
                  + " Expected:\n" + _infoInsights + "\n"
                  + " Found:\n" + _existingInsights);
        }
        final HashMap<String, g_2.a_2> _columnsInsightsShowResult = new HashMap<String, g_2.a_2>(2);
        _columnsInsightsShowResult.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsInsightsShowResult.put("shown", new g_2.a_2("shown", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysInsightsShowResult = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesInsightsShowResult = new HashSet<g_2.d_2>(0);
        final g_2 _infoInsightsShowResult = new g_2("insights_show_result", _columnsInsightsShowResult, _foreignKeysInsightsShowResult, _indicesInsightsShowResult);
        final g_2 _existingInsightsShowResult = g_2.a(db, "insights_show_result");
        if (!_infoInsightsShowResult.equals(_existingInsightsShowResult)) {
          return new x0_2.b_2(false, "insights_show_result(com.jalnenex.breeze.testsdata.entity.dbo.InsightResultDbo).\n"
                  + " Expected:\n" + _infoInsightsShowResult + "\n"
                  + " Found:\n" + _existingInsightsShowResult);
        }
        // This is reached only when all eight tables matched.
        return new x0_2.b_2(true, null);
      }
    }, "060534688f659efab287bd516a3a4aad", "7c244332ab06451ab2d97138b127d684");
    // The helper takes config.b, config.c and the callback above. config.a.a builds it from this
    // configuration.
    final d4.c_2.b_2 _configuration = d4.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final d4.c_2 _helper = config.a.a(_configuration);
    return _helper;
  }

  @Override
  protected z_2 g() {
    // There are no shadow tables or views. The eight names must match the tables created in a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new z_2(this, _shadowTablesMap, _viewTables, "tests","question","result","answer","test_result_cross_ref","benefits","insights","insights_show_result");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TestDao is the only DAO listed, mapped to the converters its implementation reports.
    _typeConvertersMap.put(TestDao.class, TestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TestDao getTestDao() {
    // The fast path takes no lock once the DAO exists.
    if (_testDao != null) {
      return _testDao;
    } else {
      // This locks on the database object itself. The repeated null check ensures only one
      // TestDao_Impl is ever built per database.
      synchronized(this) {
        if(_testDao == null) {
          _testDao = new TestDao_Impl(this);
        }
        return _testDao;
      }
    }
  }
}
