/*
 * Keeps the latest list of achievement cards in a state flow and exposes it as a stream of
 * successful results. Construction starts a load, and each emission from the tests use case is
 * mapped to cards and counted into a "completed/total" string. Those results are then written to
 * the state. Calling execute with true restarts the load.
 */
package app.home.usecase

import app.result.Result
import app.result.getOrDefault
import app.tests.mapping.TestMapper
import containers.AchievementsContainer
import insights.usecase.GetTestsUseCase2
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import usecase.FlowUseCase
import storage.PathProvider

class GetAchievementsUseCase(
    private val getTestsUseCase: GetTestsUseCase2,
    private val pathProvider: PathProvider,
) : FlowUseCase<Boolean, AchievementsContainer>() {
    private val state = MutableStateFlow<AchievementsContainer>(AchievementsContainer.empty)
    private val scope = MainScope()
    private var loadJob: Job? = null

    init {
        loadTests()
    }

    private fun loadTests(force: Boolean = true) {
        // Cancelling the previous job stops an older collection from overwriting the state after a
        // reload.
        loadJob?.cancel()
        loadJob = scope.launch {
            getTestsUseCase(force).onEach { state ->
                val data = state.getOrDefault(emptyList())
                    .map { with(TestMapper) { it.test.toTestCard(pathProvider) } }
                // For example, 3 completed cards out of 5 give "3/5".
                val subtitle = "${data.count { it.isCompleted() }}/${data.size}"
                // The qualified reference is needed because the lambda parameter named state
                // shadows this field.
                this@GetAchievementsUseCase.state.value = AchievementsContainer(
                    // Tests of the "t4" category come first
                    achievements = data.sortedWith(compareByDescending { it.test.category == "t4" }),
                    completeness = subtitle,
                )
            }.launchIn(this)
        }
    }

    override suspend fun execute(params: Boolean): Flow<Result<AchievementsContainer>> {
        if (params) {
            loadTests(params)
        }

        // Subscribers get the current container at once, even when no reload was requested.
        return state.map { Result.Success(it) }
    }
}
