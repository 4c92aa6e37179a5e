package observable

import kotlinx.coroutines.flow.StateFlow

/** A value that its readers collect: each section's stats state in app.stats.StatsDataFlows. */
typealias ObservableValue<T> = StateFlow<T>
