package quiz.calculator

import app.insight.model.AnswerItem
import app.insight.model.ResultItem

/**
 * Computes a test's results from the answers picked per question (QuizViewModel). A scorer
 * overrides either name; each calls the other.
 */
interface ScoreCalculator {
    fun calculate(answers: Map<Int, List<AnswerItem>>): List<ResultItem> = score(answers)

    fun score(answers: Map<Int, List<AnswerItem>>): List<ResultItem> = calculate(answers)
}
