package app.tips.source

import app.tips.entity.DailyTip

/** Where the tips database is seeded from (TipsDataSource: assets/tips/tips.txt). */
interface TipsSource {
    suspend fun loadTips(): List<DailyTip>
}
