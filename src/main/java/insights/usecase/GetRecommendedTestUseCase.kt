/*
 * Returns today's recommended test. If the stored recommendation is dated today, it is reused;
 * otherwise a new one is picked and persisted. A reused recommendation may get its id remapped
 * through RecordIdRegistry, and its hasInsights flag is refreshed from the test's current results.
 * A new pick favours tests that have no results yet and moves one step past the previously
 * recommended id in list order.
 */
package insights.usecase

import app.common.empty
import app.courses.ChildhoodTraumaRepository
import app.insight.model.RecommendedTest
import app.insight.model.TestWithResultsContainer
import app.markdown.RecordIdRegistry
import app.resources.isToday
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import usecase.UseCase

class GetRecommendedTestUseCase(private val repository: ChildhoodTraumaRepository) :
  UseCase<Unit, RecommendedTest>() {

  /**
   * Blocks the calling thread until the repository emits its first stored value, so callers
   * outside coroutines can read the recommendation.
   */
  fun getStoredRecommendedTest(): RecommendedTest = runBlocking(Dispatchers.IO) {
    repository.getStoredRecommendedTest().first()
  }

  override suspend fun execute(param: Unit): RecommendedTest {
    val recommended = repository.getStoredRecommendedTest().first()
    return if (recommended.date.isToday()) {
      withCheckedTestStatus(withCheckedOldId(recommended))
    } else {
      getNewRecommendation().also { storeRecommendedTest(it) }
    }
  }

  suspend fun getNewRecommendation(): RecommendedTest {
    val recommended = repository.getStoredRecommendedTest().first()
    val testsWithResults = repository.getTestsFlow().first()
    val notPassedTests = testsWithResults.filter { it.results.isEmpty() }
    // Example with untaken tests [A, B, C]: if the previous id was B, C is chosen; if it was C or
    // is absent, A is chosen. If every test has results, the walk runs over all tests instead.
    val test = when (notPassedTests.size) {
      0 -> findNextMatching(recommended.id, testsWithResults)
      1 -> notPassedTests.first()
      else -> findNextMatching(recommended.id, notPassedTests)
    }

    return RecommendedTest(
      id = test.test.id,
      date = Date(),
      title = test.test.name,
      subtitle = test.test.time,
      description = test.test.descriptionShort,
      duration = "${test.test.questionsNumber} questions",
      hasInsights = test.results.isNotEmpty(),
      shareText = String.empty()
    )
  }

  // Returns the test following the one with the given id, wrapping around to the first one.
  private fun findNextMatching(
    resultIndex: String, list: List<TestWithResultsContainer>
  ): TestWithResultsContainer =
    list.indexOfFirst { it.test.id == resultIndex }.let {
      (if (it < list.size - 1) list[it + 1] else list[0])
    }

  private suspend fun withCheckedOldId(recommended: RecommendedTest): RecommendedTest =
    if (RecordIdRegistry.containsId(recommended.id)) {
      val newId = RecordIdRegistry.tNames[recommended.id]!!
      // The remapped copy is persisted so later reads return the new id without the minute suffix
      // in the subtitle.
      recommended.copy(
        id = newId, subtitle = recommended.subtitle.replace("min", String.empty())
      ).also { storeRecommendedTest(it) }
    } else {
      recommended
    }

  /**
   * hasInsights is recomputed because results may have been recorded since the recommendation was
   * stored.
   */
  private suspend fun withCheckedTestStatus(recommended: RecommendedTest): RecommendedTest {
    return repository.getTestWithResults(recommended.id).let {
      recommended.copy(hasInsights = it.results.isNotEmpty())
    }
  }

  suspend fun storeRecommendedTest(recommendedTest: RecommendedTest) {
    repository.storeRecommendedTest(recommendedTest)
  }
}
