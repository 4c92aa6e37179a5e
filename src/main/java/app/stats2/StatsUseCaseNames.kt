package app.stats2

/** The names under which the stats view models take the stats data and streak row use cases. */
typealias StatsDataUseCase = GetStatsDataUseCase
typealias StreakRowUseCase = GetStreakRowUseCase
