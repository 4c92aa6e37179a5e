/*
 * Copies the repository's date-grouped moods into a state flow from construction onward and
 * exposes that state as Result.Success updates. One instance shares one upstream collection among
 * every caller of execute.
 */
package app.mood.usecase

import app.result.Result
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mood.model.UserMood
import mood.repository.MoodRepository
import usecase.FlowUseCase
import java.util.Date

class GetUserMoodsGroupedUseCase(
    private val repository: MoodRepository,
) : FlowUseCase<Unit, Map<Date, List<UserMood>>>() {
    /**
     * Holds the latest grouping and starts empty, so collectors see an empty map before the
     * repository first emits.
     */
    private val groupedMoods: MutableStateFlow<Map<Date, List<UserMood>>> = MutableStateFlow(emptyMap())

    private val scope: CoroutineScope = MainScope()

    init {
        // Mirror the repository's grouped moods into the shared state flow
        scope.launch {
            repository.getUserMoodsGrouped()
                .onEach {
                    groupedMoods.emit(it)
                }
                .launchIn(this)
        }
    }

    /**
     * StateFlow replays its current value to each new collector and skips consecutive maps that
     * are equal.
     */
    override suspend fun execute(params: Unit): Flow<Result<Map<Date, List<UserMood>>>> =
        groupedMoods.map { Result.Success(it) }
}
