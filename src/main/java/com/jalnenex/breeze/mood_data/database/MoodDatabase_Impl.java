package com.jalnenex.breeze.mood_data.database;

import androidx.room.RoomDatabase;
import androidx.room.s_2;
import androidx.room.x0_2;
import androidx.room.z_2;

import app.mood.dao.ActivityFeelingDao;
import app.mood.dao.ActivityFeelingDaoImpl;
import app.mood.dao.UserMoodDao;
import dao.UserMoodDaoImpl;

import b4.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over five tables. Each DAO is created lazily, at most once per instance.
 */
public final class MoodDatabase_Impl extends MoodDatabase {

	private volatile ActivityFeelingDao moodDao;

	private volatile UserMoodDao feelingsDao;

	/**
	 * Double-checked lazy init. Because the field is volatile, the unlocked read sees a fully
	 * built DAO, and the recheck under the lock stops two threads from each creating one.
	 */
	@Override
	public ActivityFeelingDao moodDao() {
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
	 * Same lazy pattern, creating the UserMoodDaoImpl held in feelingsDao.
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

	/**
	 * Lists the five tables with no shadow tables or views. The names must match the CREATE TABLE
	 * statements below.
	 */
	@Override
	protected z_2 g() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new z_2(this, _shadowTablesMap, _viewTables, "activity","user_mood","feelings","user_mood_activity_cross_db","user_mood_feeling_cross_db");
	}

	@Override
	protected d4.c_2 h(s_2 configuration) {
		// The first hash passed after this callback equals the identity_hash inserted into
		// room_master_table, so change both together.
		final x0_2 _openCallback = new x0_2(configuration, new x0_2.a_2(2) {
			@Override
			public void a(d4.b_2 db) {
				// IF NOT EXISTS makes rerunning harmless. Every primary key is a TEXT column.
				app.state.E("CREATE TABLE IF NOT EXISTS `activity` (`activity_id` TEXT NOT NULL, `name` TEXT NOT NULL, `img` TEXT NOT NULL, `predefined` INTEGER NOT NULL, `position` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`activity_id`))");
				app.state.E("CREATE TABLE IF NOT EXISTS `user_mood` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `comment` TEXT NOT NULL, `img` TEXT NOT NULL, `mood_id` INTEGER NOT NULL, `mood_percent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				app.state.E("CREATE TABLE IF NOT EXISTS `feelings` (`feeling_id` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `position` INTEGER NOT NULL, `predefined` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`feeling_id`))");
				// The composite key links a mood id to a given activity at most once. The feeling
				// cross table does the same for feelings.
				app.state.E("CREATE TABLE IF NOT EXISTS `user_mood_activity_cross_db` (`activity_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`activity_id`, `id`))");
				app.state.E("CREATE TABLE IF NOT EXISTS `user_mood_feeling_cross_db` (`feeling_id` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`feeling_id`, `id`))");
				app.state.E("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// A fixed row id with INSERT OR REPLACE keeps exactly one hash row however often
				// this runs.
				app.state.E("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '232f7665a95b624b42f85398e8354633')");
			}

			@Override
			public void b(d4.b_2 db) {
				// Drops the five data tables but leaves room_master_table in place.
				app.state.E("DROP TABLE IF EXISTS `activity`");
				app.state.E("DROP TABLE IF EXISTS `user_mood`");
				app.state.E("DROP TABLE IF EXISTS `feelings`");
				app.state.E("DROP TABLE IF EXISTS `user_mood_activity_cross_db`");
				app.state.E("DROP TABLE IF EXISTS `user_mood_feeling_cross_db`");
				// h may be null. In that case no callback is notified.
				if (MoodDatabase_Impl.this.h != null) {
					final int _size = MoodDatabase_Impl.this.h.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.b_2) MoodDatabase_Impl.this.h.get(_i)).b(db);
					}
				}
			}

			@Override
			protected void c(d4.b_2 db) {
				// Calls each registered callback's a(db) in list order, and does nothing when h is
				// null.
				if (MoodDatabase_Impl.this.h != null) {
					final int _size = MoodDatabase_Impl.this.h.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.b_2) MoodDatabase_Impl.this.h.get(_i)).a(db);
					}
				}
			}

			@Override
			public void d(d4.b_2 db) {
				// Order: db is stored in a, then v(db) runs, and the callbacks run last.
				MoodDatabase_Impl.this.a = db;
				MoodDatabase_Impl.this.v(db);
				if (MoodDatabase_Impl.this.h != null) {
					final int _size = MoodDatabase_Impl.this.h.size();
					for (int _i = 0; _i < _size; _i++) {
						((RoomDatabase.b_2) MoodDatabase_Impl.this.h.get(_i)).c(db);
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
				final HashMap<String, g_2.a_2> _columnsActivity = new HashMap<String, g_2.a_2>(6);
				// The fourth argument is 0 for non-key columns and 1 for a single key column.
				// Cross tables use 1 and 2 in PRIMARY KEY order.
				_columnsActivity.put("activity_id", new g_2.a_2("activity_id", "TEXT", true, 1, null, 1));
				_columnsActivity.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
				_columnsActivity.put("img", new g_2.a_2("img", "TEXT", true, 0, null, 1));
				_columnsActivity.put("predefined", new g_2.a_2("predefined", "INTEGER", true, 0, null, 1));
				_columnsActivity.put("position", new g_2.a_2("position", "INTEGER", true, 0, null, 1));
				_columnsActivity.put("state", new g_2.a_2("state", "INTEGER", true, 0, null, 1));
				// Both sets stay empty because the CREATE TABLE above declares no foreign keys or
				// indices.
				final HashSet<g_2.b_2> _foreignKeysActivity = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesActivity = new HashSet<g_2.d_2>(0);
				final g_2 _infoActivity = new g_2("activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
				final g_2 _existingActivity = g_2.a(db, "activity");
				if (!_infoActivity.equals(_existingActivity)) {
					// The message names the table and entity class, then shows the expected and
					// found schema.
					return new x0_2.b_2(false, "activity(com.jalnenex.breeze.mood_data.entity.dbo.ActivityDbo).\n"
							+ " Expected:\n" + _infoActivity + "\n"
							+ " Found:\n" + _existingActivity);
				}
				// Names, types and NOT NULL must match the user_mood CREATE TABLE exactly.
				final HashMap<String, g_2.a_2> _columnsUserMood = new HashMap<String, g_2.a_2>(6);
				_columnsUserMood.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
				_columnsUserMood.put("date", new g_2.a_2("date", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("comment", new g_2.a_2("comment", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("img", new g_2.a_2("img", "TEXT", true, 0, null, 1));
				_columnsUserMood.put("mood_id", new g_2.a_2("mood_id", "INTEGER", true, 0, null, 1));
				_columnsUserMood.put("mood_percent", new g_2.a_2("mood_percent", "INTEGER", true, 0, null, 1));
				final HashSet<g_2.b_2> _foreignKeysUserMood = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesUserMood = new HashSet<g_2.d_2>(0);
				final g_2 _infoUserMood = new g_2("user_mood", _columnsUserMood, _foreignKeysUserMood, _indicesUserMood);
				final g_2 _existingUserMood = g_2.a(db, "user_mood");
				if (!_infoUserMood.equals(_existingUserMood)) {
					return new x0_2.b_2(false, "user_mood(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodDbo).\n"
							+ " Expected:\n" + _infoUserMood + "\n"
							+ " Found:\n" + _existingUserMood);
				}
				final HashMap<String, g_2.a_2> _columnsFeelings = new HashMap<String, g_2.a_2>(6);
				_columnsFeelings.put("feeling_id", new g_2.a_2("feeling_id", "TEXT", true, 1, null, 1));
				_columnsFeelings.put("name", new g_2.a_2("name", "TEXT", true, 0, null, 1));
				_columnsFeelings.put("category", new g_2.a_2("category", "TEXT", true, 0, null, 1));
				_columnsFeelings.put("position", new g_2.a_2("position", "INTEGER", true, 0, null, 1));
				_columnsFeelings.put("predefined", new g_2.a_2("predefined", "INTEGER", true, 0, null, 1));
				_columnsFeelings.put("state", new g_2.a_2("state", "INTEGER", true, 0, null, 1));
				final HashSet<g_2.b_2> _foreignKeysFeelings = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesFeelings = new HashSet<g_2.d_2>(0);
				final g_2 _infoFeelings = new g_2("feelings", _columnsFeelings, _foreignKeysFeelings, _indicesFeelings);
				final g_2 _existingFeelings = g_2.a(db, "feelings");
				if (!_infoFeelings.equals(_existingFeelings)) {
					return new x0_2.b_2(false, "feelings(com.jalnenex.breeze.mood_data.entity.dbo.FeelingDbo).\n"
							+ " Expected:\n" + _infoFeelings + "\n"
							+ " Found:\n" + _existingFeelings);
				}
				// Capacity 2, because cross tables hold only their two key columns. Positions 1
				// and 2 follow PRIMARY KEY(activity_id, id).
				final HashMap<String, g_2.a_2> _columnsUserMoodActivityCrossDb = new HashMap<String, g_2.a_2>(2);
				_columnsUserMoodActivityCrossDb.put("activity_id", new g_2.a_2("activity_id", "TEXT", true, 1, null, 1));
				_columnsUserMoodActivityCrossDb.put("id", new g_2.a_2("id", "TEXT", true, 2, null, 1));
				final HashSet<g_2.b_2> _foreignKeysUserMoodActivityCrossDb = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesUserMoodActivityCrossDb = new HashSet<g_2.d_2>(0);
				final g_2 _infoUserMoodActivityCrossDb = new g_2("user_mood_activity_cross_db", _columnsUserMoodActivityCrossDb, _foreignKeysUserMoodActivityCrossDb, _indicesUserMoodActivityCrossDb);
				final g_2 _existingUserMoodActivityCrossDb = g_2.a(db, "user_mood_activity_cross_db");
				if (!_infoUserMoodActivityCrossDb.equals(_existingUserMoodActivityCrossDb)) {
					return new x0_2.b_2(false, "user_mood_activity_cross_db(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodActivityCrossRef).\n"
							+ " Expected:\n" + _infoUserMoodActivityCrossDb + "\n"
							+ " Found:\n" + _existingUserMoodActivityCrossDb);
				}
				// Same shape as the activity cross table, keyed on feeling_id then id.
				final HashMap<String, g_2.a_2> _columnsUserMoodFeelingCrossDb = new HashMap<String, g_2.a_2>(2);
				_columnsUserMoodFeelingCrossDb.put("feeling_id", new g_2.a_2("feeling_id", "TEXT", true, 1, null, 1));
				_columnsUserMoodFeelingCrossDb.put("id", new g_2.a_2("id", "TEXT", true, 2, null, 1));
				final HashSet<g_2.b_2> _foreignKeysUserMoodFeelingCrossDb = new HashSet<g_2.b_2>(0);
				final HashSet<g_2.d_2> _indicesUserMoodFeelingCrossDb = new HashSet<g_2.d_2>(0);
				final g_2 _infoUserMoodFeelingCrossDb = new g_2("user_mood_feeling_cross_db", _columnsUserMoodFeelingCrossDb, _foreignKeysUserMoodFeelingCrossDb, _indicesUserMoodFeelingCrossDb);
				final g_2 _existingUserMoodFeelingCrossDb = g_2.a(db, "user_mood_feeling_cross_db");
				if (!_infoUserMoodFeelingCrossDb.equals(_existingUserMoodFeelingCrossDb)) {
					return new x0_2.b_2(false, "user_mood_feeling_cross_db(com.jalnenex.breeze.mood_data.entity.dbo.UserMoodFeelingCrossRef).\n"
							+ " Expected:\n" + _infoUserMoodFeelingCrossDb + "\n"
							+ " Found:\n" + _existingUserMoodFeelingCrossDb);
				}
				// Reached only when all five tables match, so no message is needed.
				return new x0_2.b_2(true, null);
			}
		}, "232f7665a95b624b42f85398e8354633", "5350e86ebadd9e6e8e40b56c75559cdd");
		// Builds the helper config from configuration.b and configuration.c plus the callback
		// above. configuration.a.a then creates the helper that is returned.
		final d4.c_2.b_2 _sqliteConfig = d4.c_2.b_2.a(configuration.b)
				.c(configuration.c)
				.b(_openCallback)
				.a();
		final d4.c_2 _helper = configuration.a.a(_sqliteConfig);
		return _helper;
	}


	
	/**
	 * Maps each DAO interface to the converter classes its implementation requires. Both DAOs must
	 * appear here.
	 */
	@Override
	protected Map<Class<?>, List<Class<?>>> o() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(ActivityFeelingDao.class, ActivityFeelingDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(UserMoodDao.class, UserMoodDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}
}
