/*
 * Stores daily tips in the SQLite table tips_db through Room and exposes them to coroutine
 * callers. The constructor prepares two insert adapters, one replacing and one ignoring
 * conflicting rows, plus a reusable update statement. The suspend-style methods run these through
 * CoroutinesRoom.execute inside explicit transactions. The two observe methods return Flows that
 * re-query whenever Room reports that tips_db changed. Dates pass to and from the database only
 * through the shared DateConverter.
 */
package app.tips;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mood.converter.DateConverter;
import app.tips.entity.DailyTip;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RoomTipRepository implements TipRepository {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DailyTip> insertAdapter;
    private final EntityInsertionAdapter<DailyTip> insertOrIgnoreAdapter;
    private final SharedSQLiteStatement updateShowDateStatement;
    /**
     * A single converter instance is used by every bind and read path below, including the
     * anonymous adapters through RoomTipRepository.this.
     */
    private final DateConverter dateConverter = new DateConverter();

    public RoomTipRepository(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DailyTip>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a tip created with id 0 is not stored
                // under 0, while a nonzero id is written as given; OR REPLACE overwrites any
                // existing row that conflicts on a unique key.
                return "INSERT OR REPLACE INTO `tips_db` (`id`,`tip`,`was_shown`,`show_date`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyTip entity) {
                // Parameter indexes 1 to 4 follow the column list in createQuery; a null tip, or a
                // date the converter maps to null, is bound as SQL NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getTip() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTip());
                }
                // Booleans are stored as 1 or 0, and the readers below turn them back with != 0.
                statement.bindLong(3, entity.isWasShown() ? 1L : 0L);
                String value = RoomTipRepository.this.dateConverter.fromDate(entity.getShowDate());
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }
            }
        };
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<DailyTip>(database) {
            @Override
            public String createQuery() {
                // Same binding as insertAdapter, but OR IGNORE leaves an existing conflicting row
                // untouched and drops the new one.
                return "INSERT OR IGNORE INTO `tips_db` (`id`,`tip`,`was_shown`,`show_date`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DailyTip entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getTip() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTip());
                }
                statement.bindLong(3, entity.isWasShown() ? 1L : 0L);
                String value = RoomTipRepository.this.dateConverter.fromDate(entity.getShowDate());
                if (value == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value);
                }
            }
        };
        this.updateShowDateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row whose show_date is at or before the third parameter gets the new date
                // and flag. Rows with a NULL show_date never match. The comparison uses SQLite's
                // ordering of the stored text, which matches date order only if that text sorts
                // chronologically.
                return "UPDATE tips_db SET show_date =?, was_shown =? WHERE show_date <=? ";
            }
        };
    }

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object markTipsShown(
        final Date maxShowDate,
        final Date newShowDate,
        final boolean wasShown,
        Continuation<? super Unit> continuation
    ) {
        // CoroutinesRoom.execute runs the Callable off the calling thread and resumes the caller
        // with its result. Values are bound in placeholder order: new date, flag, then cutoff. For
        // example, a cutoff of today, a new date of tomorrow and true move every tip dated up to
        // today to tomorrow and set was_shown to 1.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement stmt = updateShowDateStatement.acquire();
                String value = dateConverter.fromDate(newShowDate);
                if (value == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value);
                }
                stmt.bindLong(2, wasShown ? 1L : 0L);
                String value2 = dateConverter.fromDate(maxShowDate);
                if (value2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value2);
                }
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateShowDateStatement.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTip(final DailyTip dailyTip, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // A single insert uses the replacing adapter, so reinserting a tip with an
                    // existing id overwrites that row.
                    insertAdapter.insert(dailyTip);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<DailyTip> observeRandomTip() {
        // Picks one unshown tip at random. Because the Flow re-runs this on each tips_db change,
        // consecutive emissions may carry different tips, or null once no unshown tip is left. The
        // query lives as long as the Callable and is released in its finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tips_db WHERE was_shown = 0 ORDER BY RANDOM() LIMIT 1", 0);
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"tips_db"}, new Callable<DailyTip>() {
            @Override
            public DailyTip call() {
                DailyTip result = null;
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int tipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tip");
                        int wasShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "was_shown");
                        int showDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_date");
                        if (cursor.moveToFirst()) {
                            int i = cursor.getInt(idIndex);
                            String str = cursor.isNull(tipIndex) ? null : cursor.getString(tipIndex);
                            boolean wasShown = cursor.getInt(wasShownIndex) != 0;
                            String dateString = cursor.isNull(showDateIndex) ? null : cursor.getString(showDateIndex);
                            Date showDate = dateConverter.toDate(dateString);
                            result = new DailyTip(i, str, wasShown, showDate);
                        }
                        // The transaction is marked successful only after the cursor is read; a
                        // missing column throws before this point, so the transaction ends without
                        // success.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object insertTips(final List<DailyTip> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Bulk insert uses the ignoring adapter: a tip whose nonzero id already
                    // exists, or repeats an earlier id in the same list, leaves the first stored
                    // row in place.
                    insertOrIgnoreAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Boolean> observeTipExists(Date date) {
        // The date is bound once here, so every re-run of this Flow tests against that same date.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM tips_db WHERE show_date >=?)", 1);
        String value = dateConverter.fromDate(date);
        if (value == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, value);
        }
        // Unlike observeRandomTip, this read runs outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tips_db"}, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Boolean bool = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // EXISTS yields 1 when some tip has a show_date on or after the date, else
                        // 0. A date converted to null compares as NULL, so the result is false.
                        Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                        if (value != null) {
                            bool = value.intValue() != 0;
                        }
                    }
                    return bool;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
