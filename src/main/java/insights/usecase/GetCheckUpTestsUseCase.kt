/*
 * Keeps the check-up tests, sorted, in a state flow that a repository observation fills on a
 * main-thread scope from construction onward; execute can restart that observation. Each
 * repository list is split into untaken, due and remaining tests, reordered and stored. execute
 * returns a flow that mirrors the state flow and wraps every list in a success result, so callers
 * get the current ordering and every later one.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.TestWithResultsContainer
import app.resources.toLocalDate
import app.result.Result
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import usecase.FlowUseCase

class GetCheckUpTestsUseCase(
    private val repository: ChildhoodTraumaRepository
) : FlowUseCase<Boolean, List<TestWithResultsContainer>>() {

    /**
     * Starts empty, so a caller who collects before the repository's first emission gets an empty
     * list first; collectors see only the newest value, and a list equal to the current one is
     * skipped.
     */
    private val tests: MutableStateFlow<List<TestWithResultsContainer>> = MutableStateFlow(emptyList())
    private val scope = MainScope()
    private var loadJob: Job? = null

    init {
        // Observation starts here, so execute(false) still returns a flow that fills up.
        loadTests()
    }

    override suspend fun execute(param: Boolean): Flow<Result<List<TestWithResultsContainer>>> {
        if (param) {
            loadTests()
        }

        // The returned flow never completes on its own, because a state flow never completes.
        return TestsFlow(tests)
    }

    // A test is due again once a month has passed since its latest result.
    fun isDue(test: TestWithResultsContainer): Boolean {
        val nextDate = test.results.maxOfOrNull { it.date }?.toLocalDate()?.plusMonths(1)

        // A test with no results has no next date, so it is never due.
        return nextDate != null && (LocalDate.now().isEqual(nextDate) || LocalDate.now().isAfter(nextDate))

    }

    private fun loadTests() {
        // Cancelling the old job also stops its collection, because launchIn(this) makes that
        // collection a child of the job; only one observation writes to tests at a time.
        loadJob?.cancel()
        loadJob = scope.launch {
            CategorizedTestsFlow(
                repository.observeTests()
            )
                .launchIn(this)
        }
    }

    private class TestsFlow(
        private val collector: Flow<List<TestWithResultsContainer>>
    ) : Flow<Result.Success<List<TestWithResultsContainer>>> {

        override suspend fun collect(collector: FlowCollector<Result.Success<List<TestWithResultsContainer>>>) {
            this.collector.collect(
                TestsFlowCollector(collector)
            )
        }
    }

    private class TestsFlowCollector(
        private val collector: FlowCollector<Result.Success<List<TestWithResultsContainer>>>
    ) : FlowCollector<List<TestWithResultsContainer>> {

        override suspend fun emit(value: List<TestWithResultsContainer>) {
            collector.emit(
                Result.Success(value)
            )
        }
    }

    private inner class CategorizedTestsFlow(
        private val collector: Flow<List<TestWithResultsContainer>>
    ) : Flow<Unit> {

        override suspend fun collect(collector: FlowCollector<Unit>) {
            this.collector.collect(
                CategorizedTestsCollector(collector)
            )
        }
    }

    private inner class CategorizedTestsCollector(
        private val collector: FlowCollector<Unit>
    ) : FlowCollector<List<TestWithResultsContainer>> {

        // Orders tests: untaken first, then due ones, then the rest by latest result date.
        override suspend fun emit(value: List<TestWithResultsContainer>) {
            // Example: tests A (no results), B (due), and C and D (not due, with C's latest result
            // newer than D's) come out as A, B, D, C; the first two groups keep the repository's
            // order.
            val (testsWithoutResult, testsWithResults) = value.partition { it.results.isEmpty() }
            val (recommendedTests, notRecommendedTests) = testsWithResults.partition { isDue(it) }
            val sortedTestsWithResults = notRecommendedTests.sortedWith(LatestDateComparator())

            tests.value = testsWithoutResult + recommendedTests + sortedTestsWithResults

            // This Unit only signals the launchIn collection, which discards it.
            collector.emit(Unit)
        }
    }

    private class LatestDateComparator : Comparator<TestWithResultsContainer> {

        override fun compare(a: TestWithResultsContainer, b: TestWithResultsContainer): Int {
            val latestDateA = a.results.maxOfOrNull { it.date }
            val latestDateB = b.results.maxOfOrNull { it.date }

            // Ascending, so the test with the oldest latest result comes first; compareValues
            // would put null first, but every test sorted here has results.
            return compareValues(latestDateA, latestDateB)
        }
    }
}
