/*
 * Exposes each concrete implementation under its interface type by returning the argument
 * unchanged.
 */
package app.di3

import app.schedule.data.ScheduleRepository
import app.schedule.data.TipRepository
import app.tips.source.TipsSource
import recommendation.data.TipsDataSource

object RepositoryModule {

    fun bindDatabaseTest(repository: ScheduleRepository): TipRepository = repository

    internal fun bindDataSource(dataSource: TipsDataSource): TipsSource = dataSource
}
