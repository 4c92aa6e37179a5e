package com.jalnenex.breeze.tips_data.database

import androidx.room.RoomDatabase
import app.tips.TipRepository

/**
 * Used to store tips available locally.
 */
abstract class TipsDatabase : RoomDatabase() {
    /**
     * Room generates this accessor's body; tips are read and written through the returned
     * TipRepository.
     */
    abstract fun getTipDao(): TipRepository

    companion object
}
