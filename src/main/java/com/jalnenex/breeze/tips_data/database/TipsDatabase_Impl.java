/*
 * Defines the Room database holding one table, tips_db, whose rows carry a tip's text, a shown
 * flag and a show date. The open helper built in createOpenHelper creates the table on first use
 * and checks the on-disk schema against the expected columns whenever the database is opened. It
 * also passes create, open and destructive-migration events on to any registered callbacks. The
 * tip repository is created lazily and shared, and clearAllTables empties the table inside a
 * transaction.
 */
package com.jalnenex.breeze.tips_data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.tips.RoomTipRepository;
import app.tips.TipRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TipsDatabase_Impl extends TipsDatabase {
  /**
   * Volatile so that, under double-checked locking, a thread reading a non-null value sees a fully
   * constructed repository.
   */
  private volatile TipRepository tipDao;

  @Override
  public TipRepository getTipDao() {
    if (tipDao != null) {
      return tipDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating a separate RoomTipRepository.
        if(tipDao == null) {
          tipDao = new RoomTipRepository(this);
        }
        return tipDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables and no views, so only tips_db itself
    // is watched for changes.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "tips_db");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version, and the two hash strings at the end are
    // the identity hashes RoomOpenHelper checks against the one stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `tips_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tip` TEXT NOT NULL, `was_shown` INTEGER NOT NULL, `show_date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps exactly one identity-hash row,
        // even if table creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f07afdd2e03b98916ba7f9b771175a8f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `tips_db`");
        // mCallbacks is null when no callbacks were registered; otherwise each one is told after
        // tips_db has been dropped.
        if (TipsDatabase_Impl.this.mCallbacks != null) {
          int size = TipsDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            TipsDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (TipsDatabase_Impl.this.mCallbacks != null) {
          int size = TipsDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            TipsDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker starts and the callbacks run, so
        // both can already reach the open database.
        TipsDatabase_Impl.this.mDatabase = db;
        TipsDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (TipsDatabase_Impl.this.mCallbacks != null) {
          int size = TipsDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            TipsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTipsDb = new HashMap<String, TableInfo.Column>(4);
        // The primary-key position of 1 makes id the only key column, while the 0 given to the
        // other columns keeps them out of the key.
        _columnsTipsDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTipsDb.put("tip", new TableInfo.Column("tip", "TEXT", true, 0, null, 1));
        _columnsTipsDb.put("was_shown", new TableInfo.Column("was_shown", "INTEGER", true, 0, null, 1));
        _columnsTipsDb.put("show_date", new TableInfo.Column("show_date", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipsDb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipsDb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTipsDb = new TableInfo("tips_db", _columnsTipsDb, _foreignKeysTipsDb, _indicesTipsDb);
        final TableInfo _existingTipsDb = TableInfo.read(db, "tips_db");
        // Any difference in column names, types, nullability, keys, foreign keys or indices fails
        // validation, and the message shows both the expected and the found table descriptions.
        if (! _infoTipsDb.equals(_existingTipsDb)) {
          return new RoomOpenHelper.ValidationResult(false, "tips_db(com.jalnenex.breeze.tips_data.entity.dbo.TipDbo).\n"
                  + " Expected:\n" + _infoTipsDb + "\n"
                  + " Found:\n" + _existingTipsDb);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f07afdd2e03b98916ba7f9b771175a8f", "e992f2d927d84bf75b39ce6f64a79c76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, for TipRepository, the type converter classes that RoomTipRepository reports it
    // needs.
    _typeConvertersMap.put(TipRepository.class, RoomTipRepository.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Fails if called on the main thread, because the delete below blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tips_db`");
      super.setTransactionSuccessful();
    } finally {
      // If the DELETE throws, setTransactionSuccessful is never reached, so ending the transaction
      // here rolls the deletion back.
      super.endTransaction();
    }
  }
}
