/*
 * Builds the Room database file named tips_db and, only on its first creation, seeds it on an IO
 * coroutine. The tips are read from TipsSource and written through the TipDao. Both are Providers
 * resolved inside the coroutine, so neither is fetched while the database is being built.
 */
package app.di3

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.tips.TipRepository as TipDao
import app.tips.source.TipsSource
import com.jalnenex.breeze.tips_data.database.TipsDatabase
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TipsDbModule {

    fun provideAppDb(
        context: Context,
        dataSource: Provider<TipsSource>,
        tipDao: Provider<TipDao>
    ): TipsDatabase =
        Room.databaseBuilder(context, TipsDatabase::class.java, "tips_db")
            .addCallback(object : RoomDatabase.Callback() {
                // Room calls this when the database is created, not on later opens or migrations.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Seed the freshly created database with the tips from the data source.
                    CoroutineScope(Dispatchers.IO).launch {
                        val tips = dataSource.get().loadTips()
                        tipDao.get()?.insertTips(tips)
                    }
                }
            })
            .build()

    fun provideTipDao(db: TipsDatabase): TipDao = db.getTipDao()
}
