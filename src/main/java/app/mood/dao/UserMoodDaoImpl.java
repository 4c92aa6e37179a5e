/*
 * Persists mood entries and their links to activities and feelings in a Room database, and reads
 * them back as entries with those lists attached. Writes run as suspending calls. Each uses an
 * insertion adapter or a shared DELETE statement built once in the constructor. Each read builds a
 * query, then returns a Flow that runs it again when any of its five tables changes. A read first
 * collects the mood ids from the main cursor. It then fills per-id lists through the two private
 * relation fetchers, in batches of at most 999 keys. Finally it pairs each row with its lists.
 * Both composite operations run the interface's own default bodies inside one transaction.
 */
package app.mood.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import app.mood.converter.DateConverter;
import app.mood.model.ActivityDbo;
import app.mood.model.FeelingDbo;
import app.mood.model.UserMoodActivityCrossRef;
import app.mood.model.UserMoodDbo;
import app.mood.model.UserMoodFeelingCrossRef;
import app.mood.model.UserMoodWithParams;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

/**
 * One instance holds compiled write statements bound to a single database. All of them are created
 * once in the constructor and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMoodDaoImpl implements UserMoodDao {
  // The database every statement, transaction and query here is bound to. The constructor sets it,
  // and it never changes.
  private final RoomDatabase __db;

  // Writes one row into user_mood per insert. Because the insert uses REPLACE, a second insert
  // with the same id overwrites the stored row.
  private final EntityInsertionAdapter<UserMoodDbo> __insertionAdapterOfUserMoodDbo;

  // Writes pairs of activity id and mood id into user_mood_activity_cross_db. The two activity
  // observers read this table back when they join moods to activities.
  private final EntityInsertionAdapter<UserMoodActivityCrossRef> __insertionAdapterOfUserMoodActivityCrossRef;

  // Writes pairs of feeling id and mood id into user_mood_feeling_cross_db. The feeling fetcher
  // joins on this table to attach feelings to each mood.
  private final EntityInsertionAdapter<UserMoodFeelingCrossRef> __insertionAdapterOfUserMoodFeelingCrossRef;

  // Holds a single compiled statement. Callers must acquire it before binding and release it
  // afterwards, so that later calls can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMoods;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMoodLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMoodRefsForUser;

  // Turns Date values into the String form stored in the date column, and back again. The same
  // instance is used by the insert binding and by every read below, so stored and queried dates
  // share one format.
  private final DateConverter __dateConverter = new DateConverter();

  // Only builds the statements. Each adapter and shared statement compiles its SQL text the first
  // time it is used, not here.
  public UserMoodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMoodDbo = new EntityInsertionAdapter<UserMoodDbo>(__db) {
      @Override
      public String createQuery() {
        // The column order in this text fixes the bind indices below: id is 1, date is 2 and so on
        // up to mood_percent at 6. Changing one side without the other shifts values into the
        // wrong columns.
        return "INSERT OR REPLACE INTO `user_mood` (`id`,`date`,`comment`,`img`,`mood_id`,`mood_percent`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserMoodDbo value) {
        // Each nullable String gets an explicit bindNull, because the platform's bindString
        // rejects a null value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // The Date goes through the converter first, and a null result is stored as SQL NULL.
        // Date-range queries compare this stored string, not a number.
        final String _tmp = __dateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.getComment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getComment());
        }
        if (value.getImg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImg());
        }
        // Mood id and percent are primitive ints, so they need no null branch and are bound with
        // bindLong.
        statement.bindLong(5, value.getMoodId());
        statement.bindLong(6, value.getMoodPercent());
      }
    };
    this.__insertionAdapterOfUserMoodActivityCrossRef = new EntityInsertionAdapter<UserMoodActivityCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Column 1 is activity_id and column 2 is the mood id, matching the bind order in the
        // method below.
        return "INSERT OR REPLACE INTO `user_mood_activity_cross_db` (`activity_id`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserMoodActivityCrossRef value) {
        if (value.getActivityId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getActivityId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
      }
    };
    this.__insertionAdapterOfUserMoodFeelingCrossRef = new EntityInsertionAdapter<UserMoodFeelingCrossRef>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the activity link: feeling_id goes to index 1 and the owning mood id to
        // index 2.
        return "INSERT OR REPLACE INTO `user_mood_feeling_cross_db` (`feeling_id`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserMoodFeelingCrossRef value) {
        if (value.getFeelingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFeelingId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteMoods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the mood row itself. Its link rows in the two cross tables stay behind unless
        // deleteMoodLinks and deleteMoodRefsForUser are also called.
        final String _query = "DELETE FROM user_mood WHERE  id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMoodLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every activity link whose id column equals the bound mood id.
        final String _query = "DELETE FROM user_mood_activity_cross_db WHERE  id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMoodRefsForUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name that uses it, this statement removes rows from the feeling link
        // table, matched by mood id.
        final String _query = "DELETE FROM user_mood_feeling_cross_db WHERE  id=?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteMoodWithRefs(final String id, Continuation<? super Unit> $completion) {
    // Wraps the interface's default deleteMoodWithRefs in a suspending transaction. If that body
    // throws, everything it wrote in the meantime is rolled back together.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return superDeleteMoodWithRefs(id, __cont);
      }
    }, $completion);
  }

  @Override
  public Object insertMoodWithParams(final UserMoodWithParams moodWithParams,
      Continuation<? super Unit> $completion) {
    // Same wrapping as the delete above, here for the interface's default insertMoodWithParams.
    // Its writes commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return superInsertMoodWithParams(moodWithParams, __cont);
      }
    }, $completion);
  }

  // The interface's own bodies, which the transactions above run.
  private Object superDeleteMoodWithRefs(String id, Continuation<? super Unit> $completion) {
    return UserMoodDao.super.deleteMoodWithRefs(id, $completion);
  }

  private Object superInsertMoodWithParams(UserMoodWithParams moodWithParams,
      Continuation<? super Unit> $completion) {
    return UserMoodDao.super.insertMoodWithParams(moodWithParams, $completion);
  }

  @Override
  public Object insertMood(final UserMoodDbo userMoodDbo, Continuation<? super Unit> $completion) {
    // The true flag asks Room to run this callable as a transactional write off the caller's
    // thread. The coroutine resumes with Unit once the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
        // endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserMoodDbo.insert(userMoodDbo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMoodRefs(
      final List<UserMoodActivityCrossRef> activityLinks,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each element of the list in turn within this one transaction. An empty list
          // commits without writing, and a duplicate pair replaces the earlier row.
          __insertionAdapterOfUserMoodActivityCrossRef.insert(activityLinks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMoodTags(
      final List<UserMoodFeelingCrossRef> feelingLinks,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same pattern for feeling links: all rows in the list commit together, or none do if
          // any insert throws.
          __insertionAdapterOfUserMoodFeelingCrossRef.insert(feelingLinks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMoods(final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement. If another caller already holds it, Room hands out
        // a fresh one instead.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMoods.acquire();
        // A null id binds SQL NULL. Because id=NULL is never true in SQL, that case deletes
        // nothing.
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          // The returned count of deleted rows is ignored, so deleting an id that does not exist
          // still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, inside the same finally block, so the statement is
          // handed back even when the delete throws.
          __preparedStmtOfDeleteMoods.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMoodLinks(final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release sequence as deleteMoods, here against the
        // activity link table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMoodLinks.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMoodLinks.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMoodRefsForUser(final String id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same sequence again, aimed at the feeling link table through its own shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMoodRefsForUser.acquire();
        if (id == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMoodRefsForUser.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserMoodWithParams>> observeMoodsByDate(final Date fromDate) {
    // The comparison runs on the stored date strings. Newest entries come first, and the bound
    // date itself is included because the test is >=.
    final String _sql = "SELECT * FROM user_mood WHERE date >=? ORDER BY date DESC";
    // A pooled query with one argument slot. It is released only in finalize below, so every run
    // of the Flow reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null fromDate becomes NULL in the query, and date >= NULL matches no row, so the Flow then
    // emits empty lists.
    final String _tmp = __dateConverter.toTimestamp(fromDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // Room re-runs the callable whenever any of the five listed tables changes. That makes edits
    // to moods, either link table, or the feeling and activity tables all produce a fresh list.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"user_mood_feeling_cross_db","feelings","user_mood_activity_cross_db","activity","user_mood"}, new Callable<List<UserMoodWithParams>>() {
      @Override
      public List<UserMoodWithParams> call() throws Exception {
        // The main query and both relation fetches run inside one transaction, so the attached
        // lists match the mood rows read in the same pass.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfMoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_id");
            final int _cursorIndexOfMoodPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_percent");
            // Maps keyed by mood id to the lists the fetchers will fill. Creating them empty here
            // means a mood with no links still gets a list.
            final ArrayMap<String, ArrayList<FeelingDbo>> _collectionFeelings = new ArrayMap<String, ArrayList<FeelingDbo>>();
            final ArrayMap<String, ArrayList<ActivityDbo>> _collectionActivities = new ArrayMap<String, ArrayList<ActivityDbo>>();
            // First pass over the cursor: register one empty list per distinct non-null id. Two
            // rows with the same id share one entry, and rows with a null id get none.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<FeelingDbo> _tmpFeelingsCollection = _collectionFeelings.get(_tmpKey);
                if (_tmpFeelingsCollection == null) {
                  _tmpFeelingsCollection = new ArrayList<FeelingDbo>();
                  _collectionFeelings.put(_tmpKey, _tmpFeelingsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<ActivityDbo> _tmpActivitiesCollection = _collectionActivities.get(_tmpKey_1);
                if (_tmpActivitiesCollection == null) {
                  _tmpActivitiesCollection = new ArrayList<ActivityDbo>();
                  _collectionActivities.put(_tmpKey_1, _tmpActivitiesCollection);
                }
              }
            }
            // Rewinds to before the first row, so the next moveToNext loop starts again from row
            // zero.
            _cursor.moveToPosition(-1);
            // Each call fills the lists already held in the map in place. The loop below therefore
            // reads complete lists through the same map.
            __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(_collectionFeelings);
            __fetchRelationshipactivityAsappMooddaoActivityDbo(_collectionActivities);
            // The initial capacity is the row count, because the loop adds exactly one result per
            // cursor row.
            final List<UserMoodWithParams> _result = new ArrayList<UserMoodWithParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UserMoodDbo _item;
              // A row with every column null yields a null mood, but it still gets a result entry
              // holding two empty lists.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfImg) && _cursor.isNull(_cursorIndexOfMoodId) && _cursor.isNull(_cursorIndexOfMoodPercent);
              if (_tmpIsNull) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Date _tmpDate;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDate);
                }
                // The stored string goes back through the same converter that the insert path used
                // to write it.
                _tmpDate = __dateConverter.fromTimestamp(_tmp_1);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                  _tmpComment = null;
                } else {
                  _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                  _tmpImg = null;
                } else {
                  _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                final int _tmpMoodId;
                // mood_id and mood_percent are read as ints with no null check, unlike the String
                // columns above.
                _tmpMoodId = _cursor.getInt(_cursorIndexOfMoodId);
                final int _tmpMoodPercent;
                _tmpMoodPercent = _cursor.getInt(_cursorIndexOfMoodPercent);
                _item = new UserMoodDbo(_tmpId,_tmpDate,_tmpComment,_tmpImg,_tmpMoodId,_tmpMoodPercent);
              }
              final ArrayList<FeelingDbo> _tmpFeelingsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpFeelingsCollection_1 = _collectionFeelings.get(_tmpKey_2);
              } else {
                _tmpFeelingsCollection_1 = null;
              }
              // A null id means the map has no entry for this row, so an empty list stands in for
              // it.
              ArrayList<FeelingDbo> _tmpFeelingsCollection_2 = _tmpFeelingsCollection_1;
              if (_tmpFeelingsCollection_2 == null) {
                _tmpFeelingsCollection_2 = new ArrayList<FeelingDbo>();
              }
              final ArrayList<ActivityDbo> _tmpActivitiesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpActivitiesCollection_1 = _collectionActivities.get(_tmpKey_3);
              } else {
                _tmpActivitiesCollection_1 = null;
              }
              ArrayList<ActivityDbo> _tmpActivitiesCollection_2 = _tmpActivitiesCollection_1;
              if (_tmpActivitiesCollection_2 == null) {
                _tmpActivitiesCollection_2 = new ArrayList<ActivityDbo>();
              }
              // Each result pairs the mood with the lists filled by the fetchers. Those lists are
              // the same objects held in the maps.
              final UserMoodWithParams _item_1 = new UserMoodWithParams(_item,_tmpFeelingsCollection_2,_tmpActivitiesCollection_2);
              _result.add(_item_1);
            }
            // Marked successful only after every row is built. An exception earlier lets
            // endTransaction roll back this read-only transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Hands the pooled query back once the Flow's callable is collected by the garbage
      // collector, since the query is kept for every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<UserMoodWithParams>> observeAllMoods() {
    // Same shape as observeMoodsByDate but without a date filter, so it returns every mood, newest
    // first.
    final String _sql = "SELECT * FROM user_mood ORDER BY date DESC";
    // Zero argument slots, since the SQL has no placeholders and nothing gets bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same five tables as the date-filtered query, so the same changes trigger a fresh
    // list.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"user_mood_feeling_cross_db","feelings","user_mood_activity_cross_db","activity","user_mood"}, new Callable<List<UserMoodWithParams>>() {
      @Override
      public List<UserMoodWithParams> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfMoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_id");
            final int _cursorIndexOfMoodPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_percent");
            final ArrayMap<String, ArrayList<FeelingDbo>> _collectionFeelings = new ArrayMap<String, ArrayList<FeelingDbo>>();
            final ArrayMap<String, ArrayList<ActivityDbo>> _collectionActivities = new ArrayMap<String, ArrayList<ActivityDbo>>();
            // First pass again: gather the distinct non-null ids as keys for both relation maps
            // before any relation query runs.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<FeelingDbo> _tmpFeelingsCollection = _collectionFeelings.get(_tmpKey);
                if (_tmpFeelingsCollection == null) {
                  _tmpFeelingsCollection = new ArrayList<FeelingDbo>();
                  _collectionFeelings.put(_tmpKey, _tmpFeelingsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<ActivityDbo> _tmpActivitiesCollection = _collectionActivities.get(_tmpKey_1);
                if (_tmpActivitiesCollection == null) {
                  _tmpActivitiesCollection = new ArrayList<ActivityDbo>();
                  _collectionActivities.put(_tmpKey_1, _tmpActivitiesCollection);
                }
              }
            }
            // The rewind is needed because the key pass has already moved the cursor past the last
            // row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(_collectionFeelings);
            __fetchRelationshipactivityAsappMooddaoActivityDbo(_collectionActivities);
            final List<UserMoodWithParams> _result = new ArrayList<UserMoodWithParams>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final UserMoodDbo _item;
              // Rows where every column is null produce a null mood alongside two empty lists, the
              // same as in the filtered query.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfImg) && _cursor.isNull(_cursorIndexOfMoodId) && _cursor.isNull(_cursorIndexOfMoodPercent);
              if (_tmpIsNull) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Date _tmpDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                _tmpDate = __dateConverter.fromTimestamp(_tmp);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                  _tmpComment = null;
                } else {
                  _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                  _tmpImg = null;
                } else {
                  _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                final int _tmpMoodId;
                _tmpMoodId = _cursor.getInt(_cursorIndexOfMoodId);
                final int _tmpMoodPercent;
                _tmpMoodPercent = _cursor.getInt(_cursorIndexOfMoodPercent);
                _item = new UserMoodDbo(_tmpId,_tmpDate,_tmpComment,_tmpImg,_tmpMoodId,_tmpMoodPercent);
              }
              final ArrayList<FeelingDbo> _tmpFeelingsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpFeelingsCollection_1 = _collectionFeelings.get(_tmpKey_2);
              } else {
                _tmpFeelingsCollection_1 = null;
              }
              ArrayList<FeelingDbo> _tmpFeelingsCollection_2 = _tmpFeelingsCollection_1;
              if (_tmpFeelingsCollection_2 == null) {
                _tmpFeelingsCollection_2 = new ArrayList<FeelingDbo>();
              }
              final ArrayList<ActivityDbo> _tmpActivitiesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpActivitiesCollection_1 = _collectionActivities.get(_tmpKey_3);
              } else {
                _tmpActivitiesCollection_1 = null;
              }
              ArrayList<ActivityDbo> _tmpActivitiesCollection_2 = _tmpActivitiesCollection_1;
              if (_tmpActivitiesCollection_2 == null) {
                _tmpActivitiesCollection_2 = new ArrayList<ActivityDbo>();
              }
              // One entry per cursor row, in the query's date-descending order.
              final UserMoodWithParams _item_1 = new UserMoodWithParams(_item,_tmpFeelingsCollection_2,_tmpActivitiesCollection_2);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<UserMoodWithParams> observeMood(final String id) {
    // Matches the primary key, so at most one row is expected. A null id binds NULL and matches
    // nothing.
    final String _sql = "SELECT * FROM user_mood WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Emits a new value whenever any joined table changes, including changes to other moods' rows
    // in those tables.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"user_mood_feeling_cross_db","feelings","user_mood_activity_cross_db","activity","user_mood"}, new Callable<UserMoodWithParams>() {
      @Override
      public UserMoodWithParams call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
            final int _cursorIndexOfMoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_id");
            final int _cursorIndexOfMoodPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "mood_percent");
            final ArrayMap<String, ArrayList<FeelingDbo>> _collectionFeelings = new ArrayMap<String, ArrayList<FeelingDbo>>();
            final ArrayMap<String, ArrayList<ActivityDbo>> _collectionActivities = new ArrayMap<String, ArrayList<ActivityDbo>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<FeelingDbo> _tmpFeelingsCollection = _collectionFeelings.get(_tmpKey);
                if (_tmpFeelingsCollection == null) {
                  _tmpFeelingsCollection = new ArrayList<FeelingDbo>();
                  _collectionFeelings.put(_tmpKey, _tmpFeelingsCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                ArrayList<ActivityDbo> _tmpActivitiesCollection = _collectionActivities.get(_tmpKey_1);
                if (_tmpActivitiesCollection == null) {
                  _tmpActivitiesCollection = new ArrayList<ActivityDbo>();
                  _collectionActivities.put(_tmpKey_1, _tmpActivitiesCollection);
                }
              }
            }
            // Rewound even though the next step calls moveToFirst, which moves to row zero on its
            // own.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(_collectionFeelings);
            __fetchRelationshipactivityAsappMooddaoActivityDbo(_collectionActivities);
            final UserMoodWithParams _result;
            // Only the first row is mapped. An empty cursor, such as for an unknown id, makes the
            // Flow emit null instead of throwing.
            if (_cursor.moveToFirst()) {
              final UserMoodDbo _item;
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfImg) && _cursor.isNull(_cursorIndexOfMoodId) && _cursor.isNull(_cursorIndexOfMoodPercent);
              if (_tmpIsNull) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Date _tmpDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                _tmpDate = __dateConverter.fromTimestamp(_tmp);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                  _tmpComment = null;
                } else {
                  _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                final String _tmpImg;
                if (_cursor.isNull(_cursorIndexOfImg)) {
                  _tmpImg = null;
                } else {
                  _tmpImg = _cursor.getString(_cursorIndexOfImg);
                }
                final int _tmpMoodId;
                _tmpMoodId = _cursor.getInt(_cursorIndexOfMoodId);
                final int _tmpMoodPercent;
                _tmpMoodPercent = _cursor.getInt(_cursorIndexOfMoodPercent);
                _item = new UserMoodDbo(_tmpId,_tmpDate,_tmpComment,_tmpImg,_tmpMoodId,_tmpMoodPercent);
              }
              final ArrayList<FeelingDbo> _tmpFeelingsCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                _tmpFeelingsCollection_1 = _collectionFeelings.get(_tmpKey_2);
              } else {
                _tmpFeelingsCollection_1 = null;
              }
              ArrayList<FeelingDbo> _tmpFeelingsCollection_2 = _tmpFeelingsCollection_1;
              if (_tmpFeelingsCollection_2 == null) {
                _tmpFeelingsCollection_2 = new ArrayList<FeelingDbo>();
              }
              final ArrayList<ActivityDbo> _tmpActivitiesCollection_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                _tmpActivitiesCollection_1 = _collectionActivities.get(_tmpKey_3);
              } else {
                _tmpActivitiesCollection_1 = null;
              }
              ArrayList<ActivityDbo> _tmpActivitiesCollection_2 = _tmpActivitiesCollection_1;
              if (_tmpActivitiesCollection_2 == null) {
                _tmpActivitiesCollection_2 = new ArrayList<ActivityDbo>();
              }
              _result = new UserMoodWithParams(_item,_tmpFeelingsCollection_2,_tmpActivitiesCollection_2);
            } else {
              // Collectors must handle null, because a deleted or missing mood is emitted as null
              // here.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteUserMoodRow(String id, Continuation<? super Unit> $completion) {
    // Delegates straight to the interface's default body with no transaction wrapper here, unlike
    // deleteMoodWithRefs and insertMoodWithParams.
    return UserMoodDao.super.deleteUserMoodRow(id, $completion);
  }

  // Appends each mood's activities to the list stored under its id in the given map. Keys absent
  // from the link table keep their empty list.
  private void __fetchRelationshipactivityAsappMooddaoActivityDbo(
      final ArrayMap<String, ArrayList<ActivityDbo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up. This also keeps an IN () clause with zero
    // placeholders from being built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys
    if (_map.size() > 999) {
      // SQLite limits how many bound parameters one statement may take, so a larger map is split
      // into chunks of 999 keys. For 2500 keys, the counter reaches 999 twice, giving two full
      // recursive calls, and the 502 leftover keys are handled after the loop.
      ArrayMap<String, ArrayList<ActivityDbo>> _tmpInnerMap = new ArrayMap<String, ArrayList<ActivityDbo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the very same list objects as the outer map. Filling a chunk therefore
        // fills the caller's lists too.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipactivityAsappMooddaoActivityDbo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ActivityDbo>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. Without this step, any remainder below 999 keys would never
      // be queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipactivityAsappMooddaoActivityDbo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the activity columns plus the junction's mood id as a seventh column. Each result
    // row is one link between a requested mood and an activity.
    _stringBuilder.append("SELECT `activity`.`activity_id` AS `activity_id`,`activity`.`name` AS `name`,`activity`.`img` AS `img`,`activity`.`predefined` AS `predefined`,`activity`.`position` AS `position`,`activity`.`state` AS `state`,_junction.`id` FROM `user_mood_activity_cross_db` AS _junction INNER JOIN `activity` ON (_junction.`activity_id` = `activity`.`activity_id`) WHERE _junction.`id` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key, separated by commas, so the placeholder count always equals the key
    // count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list has parameters, so the argument count is just the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled in the key set's iteration order, starting at index 1 as SQLite
    // expects.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without opening a transaction of its own. The observer that calls it already holds one
    // around the whole read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while (_cursor.moveToNext()) {
        // column 6 is _junction.id, the key of the owning mood
        if (!_cursor.isNull(6)) {
          final String _tmpKey = _cursor.getString(6);
          // A key missing from this map skips the row. Each activity is appended to its mood's
          // list in cursor order.
          final ArrayList<ActivityDbo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpActivityId;
            if (_cursor.isNull(_cursorIndexOfActivityId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImg;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmpImg = null;
            } else {
              _tmpImg = _cursor.getString(_cursorIndexOfImg);
            }
            final boolean _tmpPredefined;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPredefined);
            // The predefined column is stored as an integer, and any nonzero value reads as true.
            _tmpPredefined = _tmp != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // A link row whose activity columns are null still yields an object, with null
            // Strings.
            final ActivityDbo _item_1 = new ActivityDbo(_tmpActivityId,_tmpName,_tmpImg,_tmpPredefined,_tmpPosition,_tmpState);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works the same way as the activity fetcher, but joins the feeling link table to the feelings
  // table and fills FeelingDbo lists.
  private void __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(
      final ArrayMap<String, ArrayList<FeelingDbo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches of at most 999 keys
    if (_map.size() > 999) {
      // Same chunking into groups of at most 999 keys. Each chunk shares the outer map's lists, so
      // results land in the caller's map.
      ArrayMap<String, ArrayList<FeelingDbo>> _tmpInnerMap = new ArrayMap<String, ArrayList<FeelingDbo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<FeelingDbo>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipfeelingsAsappMooddaoFeelingDbo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the feeling columns and the junction's mood id. The mood id comes seventh, after the
    // six feeling columns.
    _stringBuilder.append("SELECT `feelings`.`feeling_id` AS `feeling_id`,`feelings`.`name` AS `name`,`feelings`.`category` AS `category`,`feelings`.`position` AS `position`,`feelings`.`predefined` AS `predefined`,`feelings`.`state` AS `state`,_junction.`id` FROM `user_mood_feeling_cross_db` AS _junction INNER JOIN `feelings` ON (_junction.`feeling_id` = `feelings`.`feeling_id`) WHERE _junction.`id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each key to the placeholder at the same position, counting from 1.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfFeelingId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while (_cursor.moveToNext()) {
        // column 6 is _junction.id, the key of the owning mood
        if (!_cursor.isNull(6)) {
          final String _tmpKey = _cursor.getString(6);
          // Rows for moods not in this map are ignored. Each matching feeling is appended in the
          // order the cursor returns it.
          final ArrayList<FeelingDbo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final String _tmpFeelingId;
            if (_cursor.isNull(_cursorIndexOfFeelingId)) {
              _tmpFeelingId = null;
            } else {
              _tmpFeelingId = _cursor.getString(_cursorIndexOfFeelingId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpPredefined;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPredefined);
            // Zero reads as false, and any other stored integer reads as true.
            _tmpPredefined = _tmp != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final FeelingDbo _item_1 = new FeelingDbo(_tmpFeelingId,_tmpName,_tmpCategory,_tmpPosition,_tmpPredefined,_tmpState);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The DateConverter is built directly in a field of this class, so no converter instance has to
  // be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
