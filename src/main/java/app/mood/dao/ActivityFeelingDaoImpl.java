/*
 * Implements ActivityFeelingDao on a Room database that holds an `activity` table and a `feelings`
 * table. For each table the constructor prepares an INSERT OR IGNORE adapter, used by the bulk
 * insert methods, and an INSERT OR REPLACE adapter, used by the single-row update methods, plus a
 * delete-by-id statement. Writes suspend through CoroutinesRoom.execute, each in its own
 * transaction. The selected-row queries return Flows that re-query when their table changes, and
 * the by-id lookups block and return null on no match. The predefined flag is written as 1 or 0,
 * and any non-zero value reads back as true.
 */
package app.mood.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.mood.model.ActivityDbo;
import app.mood.model.FeelingDbo;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActivityFeelingDaoImpl implements ActivityFeelingDao {
  /**
   * Shared by all adapters, statements and queries below; each write begins and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertActivities; with OR IGNORE, a row that would break a uniqueness constraint is
   * skipped and the existing row is kept.
   */
  private final EntityInsertionAdapter<ActivityDbo> __insertionAdapterOfActivityDbo;

  /**
   * Used by insertFeelings, with the same skip-on-conflict rule for the feelings table.
   */
  private final EntityInsertionAdapter<FeelingDbo> __insertionAdapterOfFeelingDbo;

  /**
   * Used by updateActivity; OR REPLACE removes any conflicting row and writes the new values, and
   * it inserts when nothing conflicts.
   */
  private final EntityInsertionAdapter<ActivityDbo> __replacementAdapterOfActivityDbo;

  /**
   * Used by updateFeeling, with the same replace-on-conflict behavior for feelings.
   */
  private final EntityInsertionAdapter<FeelingDbo> __replacementAdapterOfFeelingDbo;

  /**
   * Compiled once and reused; its single placeholder takes an activity_id.
   */
  private final SharedSQLiteStatement __deletionAdapterOfActivityDbo;

  /**
   * All five helpers are built against the database passed in, and each supplies only its SQL and,
   * for the adapters, how to bind one entity.
   */
  public ActivityFeelingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityDbo = new EntityInsertionAdapter<ActivityDbo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `activity` (`activity_id`,`name`,`img`,`predefined`,`position`,`state`) VALUES (?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in createQuery. String fields
      // are null-checked first because bindString does not take null, so a null id, name or img is
      // stored as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityDbo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        // SQLite has no boolean type, so predefined is stored as 1 for true and 0 for false.
        final int _tmp = value.isPredefined() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // position and state are ints, widened to long for bindLong.
        stmt.bindLong(5, value.getPosition());
        stmt.bindLong(6, value.getState());
      }
    };
    this.__insertionAdapterOfFeelingDbo = new EntityInsertionAdapter<FeelingDbo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `feelings` (`feeling_id`,`name`,`category`,`position`,`predefined`,`state`) VALUES (?,?,?,?,?,?)";
      }

      // The feelings column list puts position fourth and predefined fifth, the reverse of
      // activity, so these indexes follow this query and not the activity binder.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeelingDbo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        stmt.bindLong(4, value.getPosition());
        final int _tmp = value.isPredefined() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getState());
      }
    };
    this.__replacementAdapterOfActivityDbo = new EntityInsertionAdapter<ActivityDbo>(__db) {
      @Override
      public String createQuery() {
        // Same columns and order as the insert-or-ignore query above, so the bind below mirrors
        // that adapter; both must change together if a column is added.
        return "INSERT OR REPLACE INTO `activity` (`activity_id`,`name`,`img`,`predefined`,`position`,`state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityDbo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg());
        }
        final int _tmp = value.isPredefined() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getPosition());
        stmt.bindLong(6, value.getState());
      }
    };
    this.__replacementAdapterOfFeelingDbo = new EntityInsertionAdapter<FeelingDbo>(__db) {
      @Override
      public String createQuery() {
        // Column order matches the feelings insert-or-ignore query, so position is bound at 4 and
        // predefined at 5 here as well.
        return "INSERT OR REPLACE INTO `feelings` (`feeling_id`,`name`,`category`,`position`,`predefined`,`state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeelingDbo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        stmt.bindLong(4, value.getPosition());
        final int _tmp = value.isPredefined() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getState());
      }
    };
    this.__deletionAdapterOfActivityDbo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose activity_id equals the bound value; binding NULL would remove
        // nothing, since = NULL is never true in SQL.
        return "DELETE FROM  activity WHERE  activity_id=?";
      }
    };
  }

  /**
   * Room reads this list of type converters; it is empty because each column maps straight to a
   * string, an int or the 1/0 flag.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the whole list is written in one transaction. If any row's insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row. Duplicates follow
   * OR IGNORE: of two activities with a conflicting key, the first is written and the second
   * dropped. An empty list commits an empty transaction.
   */
  @Override
  public Object insertActivities(final List<ActivityDbo> activities,
      final Continuation<? super Unit> continuation) {
    // The true argument marks the callable as transactional, so CoroutinesRoom runs it on Room's
    // transaction dispatcher instead of blocking the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivityDbo.insert(activities);
          // Must come after the insert and before endTransaction; ending without it rolls the work
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // In finally so that the transaction closes on both success and exception and is never
          // left open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transactional, all-or-nothing write as insertActivities, applied to feelings through the
   * ignore-on-conflict adapter.
   */
  @Override
  public Object insertFeelings(final List<FeelingDbo> feelings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeelingDbo.insert(feelings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes through INSERT OR REPLACE, so a row with an existing id is replaced in full, and an
   * unknown id inserts a new row instead of doing nothing.
   */
  @Override
  public Object updateActivity(final ActivityDbo activity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __replacementAdapterOfActivityDbo.insert(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Replaces or inserts one feeling the same way updateActivity does, in its own transaction.
   */
  @Override
  public Object updateFeeling(final FeelingDbo feeling,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __replacementAdapterOfFeelingDbo.insert(feeling);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ActivityDbo>> getSelectedActivities() {
    // Keeps only rows with state 1, ordered by position from high to low: positions 3, 7 and 5
    // come back as 7, 5, 3.
    final String _sql = "SELECT * FROM activity WHERE  state=1 ORDER BY position DESC";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow re-runs the callable and emits a fresh list whenever a write invalidates the
    // activity table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"activity"}, new Callable<List<ActivityDbo>>() {
      @Override
      public List<ActivityDbo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run, so the SELECT * column order doesn't
          // matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Sized to the row count, so the list needs no resizing during the loop.
          final List<ActivityDbo> _result = new ArrayList<ActivityDbo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityDbo _item;
            final String _tmpActivityId;
            // Each nullable text column is checked first, so a NULL cell becomes a null field
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpActivityId = null;
            } else {
              _tmpActivityId = _cursor.getString(_cursorIndexOfId);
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
            // Any non-zero value reads as true, so a stored 2 decodes as predefined; only 0 gives
            // false.
            _tmpPredefined = _tmp != 0;
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // Arguments follow ActivityDbo's constructor order, which puts predefined before
            // position.
            _item = new ActivityDbo(_tmpActivityId,_tmpName,_tmpImg,_tmpPredefined,_tmpPosition,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays acquired for the next
          // emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when this callable is garbage-collected, because the
        // Flow reuses it on every re-query.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FeelingDbo>> getSelectedFeelings() {
    // Same filter and descending position order as the activity query, applied to feelings.
    final String _sql = "SELECT * FROM feelings WHERE  state=1 ORDER BY position DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries and emits whenever the feelings table is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"feelings"}, new Callable<List<FeelingDbo>>() {
      @Override
      public List<FeelingDbo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<FeelingDbo> _result = new ArrayList<FeelingDbo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeelingDbo _item;
            final String _tmpFeelingId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpFeelingId = null;
            } else {
              _tmpFeelingId = _cursor.getString(_cursorIndexOfId);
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
            _tmpPredefined = _tmp != 0;
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            // FeelingDbo's constructor takes position before predefined, unlike ActivityDbo's.
            _item = new FeelingDbo(_tmpFeelingId,_tmpName,_tmpCategory,_tmpPosition,_tmpPredefined,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getSelectedActivities, the statement is released only at collection time, since
      // every emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking single-row lookup by activity_id that returns null when no row matches.
   */
  @Override
  public ActivityDbo getActivity(final String id) {
    final String _sql = "SELECT * FROM activity WHERE  activity_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL; since activity_id = NULL never matches, the result is then
    // always null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Throws when called from inside a suspending Room transaction, which keeps this blocking read
    // out of that context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final ActivityDbo _result;
      // Only the first row is mapped; with no row the result is null, so callers must handle
      // absence.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        _tmpPredefined = _tmp != 0;
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result = new ActivityDbo(_tmpId,_tmpName,_tmpImg,_tmpPredefined,_tmpPosition,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both are freed here because this statement serves one call only, unlike the statements
      // held by the Flow queries.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup by feeling_id, with the same null-on-miss and null-id behavior as getActivity.
   */
  @Override
  public FeelingDbo getFeeling(final String id) {
    final String _sql = "SELECT * FROM feelings WHERE  feeling_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final FeelingDbo _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        _tmpPredefined = _tmp != 0;
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Built in FeelingDbo's order: id, name, category, position, predefined, state.
        _result = new FeelingDbo(_tmpId,_tmpName,_tmpCategory,_tmpPosition,_tmpPredefined,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
