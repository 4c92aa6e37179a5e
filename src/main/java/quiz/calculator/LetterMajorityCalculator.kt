/*
 * Picks a result by which of the answer letters A, B and C occurs most often, with named results
 * for tied outcomes.
 */
package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

class LetterMajorityCalculator(testId: String, scope: CoroutineScope, getResultsUseCase: GetTestsUseCase)
    : BaseScoreCalculator(testId, scope, getResultsUseCase) {

    override fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> {
        return try {
            // Counts every answer across all questions; scores other than A, B or C are ignored.
            val aCount = answers.values.flatten().filter { it.score == "A" }.size
            val bCount = answers.values.flatten().filter { it.score == "B" }.size
            val cCount = answers.values.flatten().filter { it.score == "C" }.size

            when {
                // Ties at the top (A=B>C, B=C>A, or all three equal, including no answers) give
                // "Undefined"; for example 3, 3, 1 lands here.
                aCount == bCount && bCount > cCount || bCount == cCount && cCount > aCount || aCount == cCount && cCount == bCount -> {
                    listOf(results.value.first { it.value == "Undefined" })
                }
                // For example A=2, B=1, C=2 selects the "A=C>B" result.
                aCount == cCount && cCount > bCount -> {
                    listOf(results.value.first { it.value == "A=C>B" })
                }
                else -> {
                    // Only a single highest count reaches here, since every top tie is handled
                    // above; 4, 2, 2 picks "A".
                    val maxCount = max(aCount, max(bCount, cCount))
                    listOf(
                        when (maxCount) {
                            aCount -> results.value.first { it.value == "A" }
                            bCount -> results.value.first { it.value == "B" }
                            cCount -> results.value.first { it.value == "C" }
                            else -> results.value.first { it.value == "Undefined" }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // Any result value missing from the list lands here and returns the last loaded
            // result, or none while the list is empty.
            results.value.takeLast(1)
        }
    }
}
