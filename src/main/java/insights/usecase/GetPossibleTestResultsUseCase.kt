/*
 * Turns the repository's stream of possible results for the given string into a stream of success
 * results, one for each emitted list, keeping the repository's order and completion.
 */
package insights.usecase

import app.courses.ChildhoodTraumaRepository
import app.insight.model.ResultItem
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import usecase.FlowUseCase

class GetPossibleTestResultsUseCase(
    private val repository: ChildhoodTraumaRepository
) : FlowUseCase<String, List<ResultItem>>() {

    override suspend fun execute(param: String): Flow<Result<List<ResultItem>>> {
        return PossibleResultsFlow(
            repository.getPossibleResults(param)
        )
    }

    private class PossibleResultsFlow(
        private val collector: Flow<List<ResultItem>>
    ) : Flow<Result.Success<List<ResultItem>>> {

        /**
         * Every collect call collects the repository flow again, which execute obtained once; an
         * exception thrown upstream leaves collect instead of becoming a result.
         */
        override suspend fun collect(collector: FlowCollector<Result.Success<List<ResultItem>>>) {
            this.collector.collect(
                PossibleResultsCollector(collector)
            )
        }
    }

    private class PossibleResultsCollector(
        private val collector: FlowCollector<Result.Success<List<ResultItem>>>
    ) : FlowCollector<List<ResultItem>> {

        override suspend fun emit(value: List<ResultItem>) {
            collector.emit(
                Result.Success(value)
            )
        }
    }
}
