/*
 * Backs a journal database holding one table, journal_activity, with five non-null text columns
 * keyed by id. activityDao lazily builds and caches a single DAO instance behind double-checked
 * locking. createOpenHelper passes the factory from the configuration a delegate that creates,
 * drops, checks and reports on that table, plus two hash strings. The invalidation tracker watches
 * only journal_activity. The auto-migration methods return empty collections, and the type
 * converters are the ones the DAO declares.
 */
package com.jalnenex.breeze.journal_data.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;

import util.TableInfo;

public final class JournalDatabase_Impl extends JournalDatabase {
    /**
     * Volatile so that a DAO assigned inside the lock is seen by threads that read it on the
     * lock-free fast path.
     */
    private volatile journal.ActivityDao journalDaoImpl;

    @Override
    public journal.ActivityDao activityDao() {
        journal.ActivityDao activityDao;
        // Fast path: once the DAO exists, no lock is taken.
        if (this.journalDaoImpl != null) {
            return this.journalDaoImpl;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both missed the fast path still
            // create only one DaoImpl.
            if (this.journalDaoImpl == null) {
                this.journalDaoImpl = new journal.ActivityDaoImpl(this);
            }
            activityDao = this.journalDaoImpl;
        }
        return activityDao;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only journal_activity is tracked, and both maps are empty.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "journal_activity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The first hash string passed with the delegate is the same value the create step writes
        // into room_master_table.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Creates the tables and the identity hash entry
            @Override
            public void a(SupportSQLiteDatabase db) {
                // These columns must stay in step with the expected columns built in g, or
                // validation of a new database will fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS `journal_activity` (`id` TEXT NOT NULL, `activity_id` TEXT NOT NULL, `activity_type` TEXT NOT NULL, `date` TEXT NOT NULL, `answers` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps at most one identity row, even if this
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '880c2dfec357974c9628a82930c1db82')");
            }

            // Drops the tables and notifies the callbacks
            @Override
            public void b(SupportSQLiteDatabase db) {
                // Only journal_activity is dropped, and room_master_table stays in place.
                db.execSQL("DROP TABLE IF EXISTS `journal_activity`");
                if (JournalDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = JournalDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).b(db);
                    }
                }
            }

            // Notifies the callbacks that the database was created
            @Override
            public void c(SupportSQLiteDatabase db) {
                if (JournalDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = JournalDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).a(db);
                    }
                }
            }

            // Keeps the opened database and notifies the callbacks
            @Override
            public void d(SupportSQLiteDatabase db) {
                // The database is stored before the tracker is set up and before any callbacks
                // run.
                JournalDatabase_Impl.this.mDatabase = db;
                JournalDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (JournalDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = JournalDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).c(db);
                    }
                }
            }

            // No work is done at this step.
            @Override
            public void e(SupportSQLiteDatabase db) {
            }

            @Override
            public void f(SupportSQLiteDatabase db) {
                // This step only delegates to DBUtil.dropFtsSyncTriggers.
                util.DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected schema with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase db) {
                // The capacity of 5 matches the five columns below.
                HashMap hashMap = new HashMap(5);
                // id is the only column given a nonzero fourth argument, which matches PRIMARY
                // KEY(`id`) in the create statement.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 0, null, 1));
                hashMap.put("activity_type", new TableInfo.Column("activity_type", "TEXT", true, 0, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                hashMap.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, 1));
                TableInfo expected = new TableInfo("journal_activity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "journal_activity");
                // Any difference in name, type or key flags between the expected and existing
                // columns makes equals false.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch, the message names the table and the entity class, then prints the
                // expected and found descriptions.
                return new RoomOpenHelper.ValidationResult(false, "journal_activity(com.jalnenex.breeze.journal_data.entity.dbo.JournalActivityDbo).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "880c2dfec357974c9628a82930c1db82", "8e58eddca22fc520df50c1811411c449")).build());
    }

    @Override
    public List getAutoMigrations(Map map) {
        // The map argument is ignored, so the result is always a fresh empty list.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Converters are keyed by the DAO interface class and taken from the implementation's
        // static list.
        hashMap.put(journal.ActivityDao.class, journal.ActivityDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
