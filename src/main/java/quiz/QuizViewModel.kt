/*
 * Drives a single-choice quiz screen: it loads a test by id, tracks the current question index and
 * the answers picked per question, and exposes both as flows for the UI. A combined flow of the
 * index and the selections keeps the Next/Finish button label and its enabled state in step.
 * Screens call onAnswerSelected and onNextClick; on the last question, onNextClick scores the
 * answers, saves them, sends follow-up broadcasts and reminders, and then emits testFinished. Tips
 * and a short "sent" notification are shown and hidden on timers in viewModelScope.
 */
package quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.offer.OfferTracker
import app.common.Logger
import app.common.ReportEvent
import app.common.empty
import app.common.unsetIndex
import app.insight.model.AnswerItem
import app.insight.model.TestWithQuestions
import app.reminder.TestReminderUpdater
import app.resources.toDate
import app.result.getOrDefault
import app.usecase.SendDailyTaskBroadcastUseCase
import com.jalnenex.breeze.insights.domain.entity.QuizBtnData
import com.jalnenex.breeze.insights.domain.entity.QuizBtnState
import com.jalnenex.breeze.insightscore.ChoiceMode
import insights.usecase.GetTestByIdUseCase
import insights.usecase.GetTestsUseCase
import insights.usecase.QuizTipUseCase
import insights.usecase.ReportErrorUseCase
import insights.usecase.SaveUserResultsUseCase
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import quiz.calculator.ScoreCalculator
import quiz.calculator.ScorerFactory

class QuizViewModel(
    private val id: String,
    private val getTestInfoUseCase: GetTestByIdUseCase,
    private val getResultsUseCase: GetTestsUseCase,
    private val saveUserResultsUseCase: SaveUserResultsUseCase,
    private val getQuizTipsUseCase: QuizTipUseCase,
    private val testsAnalyticsHelper: OfferTracker,
    private val reportErrorUseCase: ReportErrorUseCase,
    private val enableCheckUpReminderUseCase: TestReminderUpdater,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
) : ViewModel() {

    interface AssistedFactory {
        fun create(
            testId: String
        ): QuizViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            id: String
        ): ViewModelProvider.Factory =

            object : ViewModelProvider.Factory {
                // The cast is unchecked because the factory returns a QuizViewModel whatever
                // modelClass is requested.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(id) as T
                }
            }
    }

    /**
     * Assigned only in the loading coroutine in init, after the test arrives; onNextClick reads it
     * only when finishing on the last question.
     */
    private lateinit var scoreCalculator: ScoreCalculator

    val quizState = MutableStateFlow(TestWithQuestions.EMPTY)
    /**
     * Keyed by question index; a question with no entry counts as unanswered.
     */
    val selectedAnswers = MutableStateFlow<Map<Int, List<AnswerItem>>>(emptyMap())
    val buttonState = MutableStateFlow(QuizBtnState(QuizBtnData.NEXT, enabled = false))
    val currentIndex = MutableStateFlow(Int.unsetIndex)
    val testFinished = MutableSharedFlow<Unit>()
    val tipText = MutableStateFlow(String.empty)
    val tipVisible = MutableStateFlow(false)
    val showNotification = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // If loading fails, the screen falls back to TestWithQuestions.EMPTY, and onNextClick
            // then does nothing because its question list is empty.
            quizState.value = getTestInfoUseCase(id).getOrDefault(TestWithQuestions.EMPTY)
            val id = quizState.value.test.id
            currentIndex.value = 0
            scoreCalculator = ScorerFactory.instance.create(
                quizState.value.test.scoringMode, id, viewModelScope, getResultsUseCase
            )
        }
        viewModelScope.launch {
            // Emits whenever the index or the selections change, mapping them to the current
            // question's answers or an empty list.
            currentIndex.combine(selectedAnswers) { index, list ->
                list[index] ?: emptyList()
            }.onEach {
                buttonState.value = QuizBtnState(
                    if (quizState.value.questions.isNotEmpty() && currentIndex.value == quizState.value.questions.lastIndex) {
                        QuizBtnData.FINISH
                    } else QuizBtnData.NEXT,
                    enabled = it.isNotEmpty()
                )
            }.launchIn(this)
        }
    }

    /**
     * Allows at most one answer per question: picking the selected answer again clears it, and
     * picking another answer replaces it.
     */
    private fun toggleAnswer(answer: AnswerItem) {
        val index = currentIndex.value
        val selectedAnswers = this.selectedAnswers.value[index] ?: emptyList()
        val isSomeSelected = selectedAnswers.contains(answer)
        val newSelected = this.selectedAnswers.value.toMutableMap()

        newSelected[index] = when {
            isSomeSelected -> emptyList()
            else -> listOf(answer)
        }
        // Publishes a fresh immutable map, so the earlier state value is never mutated in place.
        this.selectedAnswers.value = newSelected.toMap()
    }

    /**
     * A visible tip is hidden on the next click instead of fetching a new one. Otherwise, after
     * moving from index 8 to 9, (9 + 1) % 10 == 0, so a tip is requested; an empty tip is ignored.
     */
    private fun showNextTip(): Unit = when {
        tipVisible.value -> tipVisible.value = false
        // A tip is offered after every tenth question.
        currentIndex.value.plus(1).rem(10) == 0 -> {
            viewModelScope.launch {
                val tip = getQuizTipsUseCase(Unit).getOrDefault(String.empty)
                if (tip.isNotEmpty()) {
                    tipText.value = tip
                    showTip()
                }
            }
            Unit
        }

        else -> Unit
    }

    /**
     * Shows the notification flag for two seconds and then clears it.
     */
    private fun showSentNotification() {
        viewModelScope.launch {
            showNotification.value = true
            delay(2000)
            showNotification.value = false
        }
    }

    /**
     * Does nothing if a tip is already showing; otherwise it waits half a second, shows the tip
     * for five seconds, then hides it.
     */
    private suspend fun showTip() {
        if (tipVisible.value) return
        delay(500)
        tipVisible.value = true
        delay(5000)
        tipVisible.value = false
    }

    private fun handleMultiChoice(answer: AnswerItem) {
        TODO("Implement multi choice. $answer")
    }

    fun onAnswerSelected(answer: AnswerItem) {
        if (quizState.value.test.choiceMode == ChoiceMode.SINGLE) {
            toggleAnswer(answer)
        } else handleMultiChoice(answer)
    }

    /**
     * Advances the index until the last question. On the last question, it scores the answers
     * instead of advancing.
     */
    fun onNextClick() {
        if (quizState.value.questions.isEmpty()) return
        when {
            currentIndex.value < quizState.value.questions.lastIndex -> {
                currentIndex.value += 1
            }

            else -> {
                // Scoring runs synchronously, so the results are logged before the save coroutine
                // runs.
                val results = scoreCalculator.calculate(selectedAnswers.value)
                viewModelScope.launch {
                    saveUserResultsUseCase(
                        SaveUserResultsUseCase.Param(
                            id, quizState.value.test.isCheckUp, results,
                        )
                    )

                    notifyDailyTaskCompletedUseCase(
                        SendDailyTaskBroadcastUseCase.Param("RECOMMENDED_TEST", id)
                    )

                    // For check-up tests only, a reminder is turned on for one month from today.
                    if (quizState.value.test.isCheckUp) {
                        enableCheckUpReminderUseCase(
                            TestReminderUpdater.Param(
                                testId = id,
                                enable = true,
                                date = LocalDate.now().plusMonths(1).toDate(),
                            )
                        )
                    }
                    // Emitted last, so listeners see the finish only after the save and broadcast
                    // calls have returned.
                    testFinished.emit(Unit)
                }
                Logger.log(results.toString())
            }
        }
        // Runs on both branches, including after finishing.
        showNextTip()
    }

    /**
     * The notification and the analytics log happen right away; the error report itself is sent
     * asynchronously.
     */
    fun reportTestError(type: ReportEvent) {
        showSentNotification()
        testsAnalyticsHelper.logFeedback(type.title, type.message)
        viewModelScope.launch {
            reportErrorUseCase(type)
        }
    }
}
