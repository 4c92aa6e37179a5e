/*
 * Implements the Room database for mood data with five tables: activity, user_mood, feelings and
 * two link tables pairing an activity_id or feeling_id with an id. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the tables on a fresh file, drops them on destructive
 * migration, checks their layout when the file is opened and then starts invalidation tracking.
 * Two DAO objects are built lazily on first request and then reused for the life of this instance.
 * createInvalidationTracker names the same five tables, and clearAllTables must run off the main
 * thread.
 */
package com.jalnenex.breeze.mood_data.database;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import app.mood.dao.ActivityFeelingDao;
import app.mood.dao.ActivityFeelingDaoImpl;
import app.mood.dao.UserMoodDao;
import app.mood.dao.UserMoodDaoImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MoodDatabase_Impl extends MoodDatabase {

	/**
	 * Holds the ActivityFeelingDao returned by moodDao(); it stays null until the first call, and
	 * volatile makes the instance built inside the lock visible to threads that take the unlocked
	 * fast path.
	 */
	private volatile ActivityFeelingDao moodDao;

	/**
	 * Holds the UserMoodDao returned by activityDao(), built lazily in the same way as moodDao.
	 */
	private volatile UserMoodDao feelingsDao;

	@Override
	public ActivityFeelingDao moodDao() {
		// Double-checked locking: the unlocked read serves every call after the first, and the
		// recheck inside the lock stops two racing threads from each building an
		// ActivityFeelingDaoImpl.
		if (this.moodDao != null) {
			return this.moodDao;
		} else {
			synchronized(this) {
				if(this.moodDao == null) {
					this.moodDao = new ActivityFeelingDaoImpl(this);
				}
				return this.moodDao;
			}
		}
	}

	/**
	 * Uses the same lock, this, as moodDao(), so a first call to one of the two methods can
	 * briefly wait on a first call to the other.
	 */
	@Override
	public UserMoodDao activityDao() {
		if (this.feelingsDao != null) {
			return this.feelingsDao;
		} else {
			synchronized(this) {
				if(this.feelingsDao == null) {
					this.feelingsDao = new UserMoodDaoImpl(this);
				}
				return this.feelingsDao;
			}
		}
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// Both maps are empty, so the tracker is given no shadow tables and no views, only the
		// five table names listed below; changes to a table missing from that list are not
		// reported to observers.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "activity","user_mood","feelings","user_mood_activity_cross_db","user_mood_feeling_cross_db");
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// The 2 passed here is the schema version, and the first hash string passed after the
		// delegate is the same one written into room_master_table by createAllTables.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				// Every column is declared NOT NULL; activity uses activity_id as its only key,
				// user_mood uses id and feelings uses feeling_id.
				db.execSQL("CREATE TABLE IF NOT EXISTS `activity` (`activity_id` TEXT NOT NULL, `name` TEXT NOT NULL, `img` TEXT NOT NULL, `predefined` INTEGER NOT NULL, `position` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `user_mood` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `comment` TEXT NOT NULL, `img` TEXT NOT NULL, `mood_id` INTEGER NOT NULL, `mood_percent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `feelings` (`feeling_id` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `position` INTEGER NOT NULL, `predefined` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`feeling_id`))");
				// Each link table uses a composite primary key, so a given pair is stored at most
				// once and a duplicate insert breaks the key; no foreign keys are declared, so
				// SQLite does not remove link rows when the rows they name are deleted.
				db.execSQL("CREATE TABLE IF NOT EXISTS `user_mood_activity_cross_db` (`activity_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`activity_id`, `id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `user_mood_feeling_cross_db` (`feeling_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`feeling_id`, `id`))");
				// Keeps one row with a fixed id holding the identity hash; INSERT OR REPLACE means
				// a repeat run overwrites that row instead of adding a second one.
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '232f7665a95b624b42f85398e8354633')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				// Drops the five data tables but leaves room_master_table in place, then tells
				// each registered callback about the destructive migration.
				db.execSQL("DROP TABLE IF EXISTS `activity`");
				db.execSQL("DROP TABLE IF EXISTS `user_mood`");
				db.execSQL("DROP TABLE IF EXISTS `feelings`");
				db.execSQL("DROP TABLE IF EXISTS `user_mood_activity_cross_db`");
				db.execSQL("DROP TABLE IF EXISTS `user_mood_feeling_cross_db`");
				// mCallbacks is null when no callback was registered, and the loop indexes the
				// list instead of iterating it.
				if (MoodDatabase_Impl.this.mCallbacks != null) {
					final int _size = MoodDatabase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.Callback) MoodDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
					}
				}
			}

			@Override
			public void onCreate(SupportSQLiteDatabase db) {
				// Only forwards the event to registered callbacks, because the tables themselves
				// are built in createAllTables.
				if (MoodDatabase_Impl.this.mCallbacks != null) {
					final int _size = MoodDatabase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.Callback) MoodDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
					}
				}
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// The database handle is stored and invalidation tracking is started before any
				// callback runs, so a callback that queries here already works against a tracked
				// database.
				MoodDatabase_Impl.this.mDatabase = db;
				MoodDatabase_Impl.this.internalInitInvalidationTracker(db);
				if (MoodDatabase_Impl.this.mCallbacks != null) {
					final int _size = MoodDatabase_Impl.this.mCallbacks.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.Callback) MoodDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
				// Removes any FTS sync triggers once a migration has finished.
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Each table is checked in three steps: build the expected TableInfo, read the
				// real one with TableInfo.read and compare them with equals. The first mismatch
				// returns false with the table name, its entity class and both layouts, so a later
				// broken table is reported only after the earlier ones are fixed.
				final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(6);
				// The fourth argument is the column's position in the primary key: here 1 makes
				// activity_id the only key column, and 0 keeps the other five columns out of the
				// key.
				_columnsActivity.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, 1));
				_columnsActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
				_columnsActivity.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
				_columnsActivity.put("predefined", new TableInfo.Column("predefined", "INTEGER", true, 0, null, 1));
				_columnsActivity.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
				_columnsActivity.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
				// Both sets are empty because the table declares no foreign keys and no indices.
				final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoActivity = new TableInfo("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
				final TableInfo _existingActivity = TableInfo.read(db, "activity");
				if (!_infoActivity.equals(_existingActivity)) {
					return new RoomOpenHelper.ValidationResult(false, "activity(com.jalnenex.breeze.mood_data.entity.dbo.ActivityDbo).\n"
							+ " Expected:\n" + _infoActivity + "\n"
							+ " Found:\n" + _existingActivity);
				}
				// user_mood is checked in the same way, with id as its only key column.
				final HashMap<String, TableInfo.Column> _columnsUserMood = new HashMap<String, TableInfo.Column>(6);
				_columnsUserMood.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
				_columnsUserMood.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("img", new TableInfo.Column("img", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("mood_id", new TableInfo.Column("mood_id", "INTEGER", true, 0, null, 1));
				_columnsUserMood.put("mood_percent", new TableInfo.Column("mood_percent", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserMood = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserMood = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserMood = new TableInfo("user_mood", _columnsUserMood, _foreignKeysUserMood, _indicesUserMood);
				final TableInfo _existingUserMood = TableInfo.read(db, "user_mood");
				if (!_infoUserMood.equals(_existingUserMood)) {
					return new RoomOpenHelper.ValidationResult(false, "user_mood(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodDbo).\n"
							+ " Expected:\n" + _infoUserMood + "\n"
							+ " Found:\n" + _existingUserMood);
				}
				// feelings follows the same pattern, with feeling_id at key position 1.
				final HashMap<String, TableInfo.Column> _columnsFeelings = new HashMap<String, TableInfo.Column>(6);
				_columnsFeelings.put("feeling_id", new TableInfo.Column("feeling_id", "TEXT", true, 1, null, 1));
				_columnsFeelings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
				_columnsFeelings.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
				_columnsFeelings.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
				_columnsFeelings.put("predefined", new TableInfo.Column("predefined", "INTEGER", true, 0, null, 1));
				_columnsFeelings.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysFeelings = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesFeelings = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoFeelings = new TableInfo("feelings", _columnsFeelings, _foreignKeysFeelings, _indicesFeelings);
				final TableInfo _existingFeelings = TableInfo.read(db, "feelings");
				if (!_infoFeelings.equals(_existingFeelings)) {
					return new RoomOpenHelper.ValidationResult(false, "feelings(com.jalnenex.breeze.mood_data.entity.dbo.FeelingDbo).\n"
							+ " Expected:\n" + _infoFeelings + "\n"
							+ " Found:\n" + _existingFeelings);
				}
				final HashMap<String, TableInfo.Column> _columnsUserMoodActivityCrossDb = new HashMap<String, TableInfo.Column>(2);
				_columnsUserMoodActivityCrossDb.put("activity_id", new TableInfo.Column("activity_id", "TEXT", true, 1, null, 1));
				// Position 2 makes the key (activity_id, id) in that order, matching the CREATE
				// statement; changing the order in only one of the two places makes validation
				// fail.
				_columnsUserMoodActivityCrossDb.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserMoodActivityCrossDb = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserMoodActivityCrossDb = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserMoodActivityCrossDb = new TableInfo("user_mood_activity_cross_db", _columnsUserMoodActivityCrossDb, _foreignKeysUserMoodActivityCrossDb, _indicesUserMoodActivityCrossDb);
				final TableInfo _existingUserMoodActivityCrossDb = TableInfo.read(db, "user_mood_activity_cross_db");
				if (!_infoUserMoodActivityCrossDb.equals(_existingUserMoodActivityCrossDb)) {
					return new RoomOpenHelper.ValidationResult(false, "user_mood_activity_cross_db(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodActivityCrossRef).\n"
							+ " Expected:\n" + _infoUserMoodActivityCrossDb + "\n"
							+ " Found:\n" + _existingUserMoodActivityCrossDb);
				}
				final HashMap<String, TableInfo.Column> _columnsUserMoodFeelingCrossDb = new HashMap<String, TableInfo.Column>(2);
				_columnsUserMoodFeelingCrossDb.put("feeling_id", new TableInfo.Column("feeling_id", "TEXT", true, 1, null, 1));
				// Key order (feeling_id, id) must likewise stay the same here and in the CREATE
				// statement.
				_columnsUserMoodFeelingCrossDb.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, 1));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserMoodFeelingCrossDb = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserMoodFeelingCrossDb = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserMoodFeelingCrossDb = new TableInfo("user_mood_feeling_cross_db", _columnsUserMoodFeelingCrossDb, _foreignKeysUserMoodFeelingCrossDb, _indicesUserMoodFeelingCrossDb);
				final TableInfo _existingUserMoodFeelingCrossDb = TableInfo.read(db, "user_mood_feeling_cross_db");
				if (!_infoUserMoodFeelingCrossDb.equals(_existingUserMoodFeelingCrossDb)) {
					return new RoomOpenHelper.ValidationResult(false, "user_mood_feeling_cross_db(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodFeelingCrossRef).\n"
							+ " Expected:\n" + _infoUserMoodFeelingCrossDb + "\n"
							+ " Found:\n" + _existingUserMoodFeelingCrossDb);
				}
				// Reached only after all five tables have matched.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "232f7665a95b624b42f85398e8354633", "5350e86ebadd9e6e8e40b56c75559cdd");
		// Builds the open helper config from the caller's context and database name, with the
		// delegate above as its callback; the configuration's factory then creates the helper that
		// this method returns.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name)
				.callback(_openCallback)
				.build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}


	
	@Override
	protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		// Keys each DAO interface to the converter classes its implementation lists through
		// getRequiredConverters.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(ActivityFeelingDao.class, ActivityFeelingDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(UserMoodDao.class, UserMoodDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	/**
	 * Empties the five tables in one transaction.
	 */
	@Override
	public void clearAllTables() {
		// assertNotMainThread stops the call when it is made on the main thread, before any
		// database work starts.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			// setTransactionSuccessful is reached only if all five deletes succeed; endTransaction
			// in finally then commits, and when a delete throws the transaction is rolled back so
			// no table is left half cleared.
			super.beginTransaction();
			_db.execSQL("DELETE FROM `activity`");
			_db.execSQL("DELETE FROM `user_mood`");
			_db.execSQL("DELETE FROM `feelings`");
			_db.execSQL("DELETE FROM `user_mood_activity_cross_db`");
			_db.execSQL("DELETE FROM `user_mood_feeling_cross_db`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
		}
	}
}
