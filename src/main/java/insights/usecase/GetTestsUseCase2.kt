/*
 * Keeps the repository's latest tests in a state flow and hands out a flow that wraps each list in
 * Result.Success. Passing true to execute cancels the running collection and starts a new one;
 * false only returns the mapped flow.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.insight.model.TestWithResultsContainer
import app.result.Result
import usecase.FlowUseCase

/**
 * Repository collection starts at construction in MainScope, before execute is ever called.
 */
class GetTestsUseCase2(private val repository: ChildhoodTraumaRepository) :
    FlowUseCase<Boolean, List<TestWithResultsContainer>>() {

    /**
     * Starts empty, so a collector sees an empty list until the repository first emits.
     */
    private val tests = MutableStateFlow<List<TestWithResultsContainer>>(emptyList())
    private val scope = MainScope()
    private var loadJob: Job? = null

    init {
        loadTests()
    }

    // Mirrors the repository's tests into the local state flow.
    private fun loadTests() {
        loadJob?.cancel()
        loadJob = scope.launch {
            // launchIn(this) makes the collection a child of loadJob, so cancelling loadJob also
            // stops it.
            repository.tests.map { tests.value = it }.launchIn(this)
        }
    }

    override suspend fun execute(param: Boolean): Flow<Result<List<TestWithResultsContainer>>> {
        if (param) loadTests()
        return tests.map { Result.Success(it) }
    }
}
