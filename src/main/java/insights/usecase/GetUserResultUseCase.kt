package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.ResultItem
import app.insight.model.TestWithResultsContainer
import usecase.UseCase

class GetUserResultUseCase(private val repository: ChildhoodTraumaRepository) :
    UseCase<String, TestWithResultsContainer>() {

    override suspend fun run(param: String): TestWithResultsContainer {
        val tests = repository.getTest(param)
        // A check-up test sorts results by date; otherwise by numeric id suffix, so "a_10" follows
        // "a_2". A non-numeric suffix throws NumberFormatException.
        return tests.copy(
            results = if (tests.test.isCheckUp) tests.results.sortedBy { it.date }
            else tests.results.sortedBy { it.parseOrder() }
        )
    }

    // Numeric suffix after the last underscore of the id.
    private fun ResultItem.parseOrder(): Int = id.substringAfterLast("_").toInt()
}
