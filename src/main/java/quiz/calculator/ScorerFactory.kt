/*
 * Picks the score calculator for a test's scoring mode and hands every implementation the same
 * test id, coroutine scope and use case.
 */
package quiz.calculator

import com.jalnenex.breeze.insightscore.ScoringMode
import insights.usecase.GetTestsUseCase
import kotlinx.coroutines.CoroutineScope

object ScorerFactory {
    /**
     * Returns this same singleton object.
     */
    val instance: ScorerFactory get() = this

    fun create(
        scoringMode: ScoringMode,
        testId: String,
        scope: CoroutineScope,
        getResultsUseCase: GetTestsUseCase
    ): ScoreCalculator {
        // The when is used as the return value and has no else, so it must cover every
        // ScoringMode. Adding a mode fails to compile until a branch for it is added here.
        return when (scoringMode) {
            ScoringMode.SUM -> SumScorer(testId, scope, getResultsUseCase)
            ScoringMode.GROUP -> SegmentScoreCalculator(testId, scope, getResultsUseCase)
            ScoringMode.MAX_GROUP -> MaxPairCalculator(testId, scope, getResultsUseCase)
            ScoringMode.MOST -> MostFrequentAnswerCalculator(testId, scope, getResultsUseCase)
            ScoringMode.PERSONALITY_TEST -> PersonalityScorer(testId, scope, getResultsUseCase)
            ScoringMode.TEMPERAMENT_TEST -> TemperamentScorer(testId, scope, getResultsUseCase)
            ScoringMode.CAREER_TEST -> RiasecScoreCalculator(testId, scope, getResultsUseCase)
            ScoringMode.MASCULINE_FEMININE_TEST -> GenderScoreCalculator(testId, scope, getResultsUseCase)
            ScoringMode.ATTACHEMENT_STYLE_TEST -> LetterMajorityCalculator(testId, scope, getResultsUseCase)
        }
    }
}
