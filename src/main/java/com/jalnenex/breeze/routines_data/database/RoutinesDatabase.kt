/*
 * Room database over RoutineEntity that converts column types through RoutineTypeConverter and
 * hands out a RoutineDao.
 */
package com.jalnenex.breeze.routines_data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dao.RoutineDao

/**
 * Any entity schema change needs a version bump.
 */
@Database(
    entities = [RoutineEntity::class],
    version = 2,
    exportSchema = true,
)
@TypeConverters(RoutineTypeConverter::class)
abstract class RoutinesDatabase : RoomDatabase() {

    abstract fun routineDao(): RoutineDao

    companion object
}
