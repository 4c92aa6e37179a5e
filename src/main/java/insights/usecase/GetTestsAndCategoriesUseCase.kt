/*
 * Keeps two state flows updated from the repository's live test list: a short sorted list of at
 * most MAX_RESULTS tests, and the tests grouped by category. Collection starts when the object is
 * built, in MainScope. It restarts only when execute is called with true. execute always returns
 * the same TestsDataFlows holder, so callers observe its flows rather than a snapshot.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.TestWithResultsContainer
import com.jalnenex.breeze.insightscore.Category
import com.jalnenex.breeze.insights.domain.entity.TestsDataFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import usecase.UseCase

class GetTestsAndCategoriesUseCase(private val repository: ChildhoodTraumaRepository) :
  UseCase<Boolean, TestsDataFlows>() {

  private val MAX_RESULTS = 5
  private val scope: CoroutineScope = MainScope()
  private val uiState = TestsDataFlows(MutableStateFlow(emptyList()), MutableStateFlow(emptyMap()))
  private var loadJob: Job? = null

  init {
    loadTests()
  }

  override suspend fun execute(param: Boolean): TestsDataFlows {
    return refresh(param)
  }

  protected suspend fun refresh(forceUpdate: Boolean): TestsDataFlows {
    if (forceUpdate) loadTests()
    return uiState
  }

  private fun List<TestWithResultsContainer>.sortAndLimit(): List<TestWithResultsContainer> =
    sortedWith(RecommendedFirstComparator()).take(MAX_RESULTS)

  private fun List<TestWithResultsContainer>.groupByCategory():
      Map<Category, List<TestWithResultsContainer>> =
    groupBy { it.test.category }.mapKeys { Category.fromId(it.key) }

  private fun loadTests() {
    // Cancelling first stops an earlier collection from still writing into uiState next to the new
    // one.
    loadJob?.cancel()
    loadJob = scope.launch {
      // launchIn(this) starts a child of loadJob, so cancelling loadJob also stops this
      // collection.
      CategoryMappedFlow(repository.getTestsFlow()).launchIn(this)
    }
  }

  private inner class CategoryMappedFlow(
    private val upstream: Flow<List<TestWithResultsContainer>>
  ) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
      upstream.collect(CategoryMappingCollector(collector))
    }
  }

  private inner class CategoryMappingCollector(
    private val downstream: FlowCollector<Unit>
  ) : FlowCollector<List<TestWithResultsContainer>> {
    override suspend fun emit(value: List<TestWithResultsContainer>) {
      uiState.popularTestsData.value = value.sortAndLimit()
      // If several category ids map to the same Category, mapKeys keeps only the last group.
      uiState.testsByCategoriesData.value = value.groupByCategory()

      // The Unit value carries nothing; emitting only keeps the downstream collection running.
      downstream.emit(Unit)
    }
  }

  private class RecommendedFirstComparator : Comparator<TestWithResultsContainer?> {
    override fun compare(o1: TestWithResultsContainer?, o2: TestWithResultsContainer?): Int {
      // Tests without results sort first. If o1 has results and o2 has none, true.compareTo(false)
      // gives 1, so o1 goes after o2. sortedWith is stable, so equal entries keep the repository
      // order.
      return (o2!!.results.isEmpty()).compareTo(o1!!.results.isEmpty())
    }
  }
}
