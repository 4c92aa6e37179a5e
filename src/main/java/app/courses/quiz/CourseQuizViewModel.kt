/*
 * Runs a paged course quiz screen. On creation it loads the quiz's chapter items for the course id
 * into questions. Screen taps become page changes in pageIndex. Each newly reached page is
 * reported to analytics once. Finishing sends the daily-task broadcast, logs completion, saves a
 * passed result and finally emits the id for navigation.
 */
package app.courses.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.common.unsetIndex
import app.course.ChapterItem
import app.courses.analytics.CoursesAnalyticsHelper
import app.courses.usecase.GetCourseQuizUseCase
import app.courses.usecase.SaveQuizResultUseCase
import app.result.getOrDefault
import app.usecase.SendDailyTaskBroadcastUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pass.params.PassParam

class CourseQuizViewModel(
    private val id: String,
    private val source: String,
    private val getQuizInfoUseCase: GetCourseQuizUseCase,
    private val saveQuizResultUseCase: SaveQuizResultUseCase,
    private val coursesAnalyticsHelper: CoursesAnalyticsHelper,
    private val notifyDailyTaskCompletedUseCase: SendDailyTaskBroadcastUseCase,
) : ViewModel() {

    val questions = MutableStateFlow<List<ChapterItem>>(emptyList())
    val pageIndex = MutableStateFlow(Int.unsetIndex)
    /**
     * Highest page already sent to analytics. It only grows, so going back to a page sends
     * nothing.
     */
    private var maxPageReached = Int.unsetIndex

    val navigationEvents = MutableSharedFlow<String>()

    init {
        loadCourseInfo()
    }

    private fun loadCourseInfo() {
        viewModelScope.launch {
            val result = getQuizInfoUseCase(id)
            // A failed load leaves an empty list, whose lastIndex of -1 keeps movePage from ever
            // moving forward.
            questions.value = result.getOrDefault(emptyList())
        }
    }

    fun movePage(currPage: Int, xPosition: Float, width: Float) {
        viewModelScope.launch {
            when {
                // A tap on the left half steps back unless on page 0. For example, with width 1080
                // and x 300 on page 2, it sets page 1.
                xPosition < width / 2 -> if (currPage > 0) {
                    pageIndex.value = currPage - 1
                }

                // A right-half tap moves forward only while below the last question index, so the
                // last page stays put.
                currPage < questions.value.lastIndex -> {
                    pageIndex.value = currPage + 1
                }
            }
        }
    }

    fun onNextClick() {
        viewModelScope.launch {
            notifyDailyTaskCompletedUseCase(
                SendDailyTaskBroadcastUseCase.Param(
                    "RECOMMENDED_COURSE", id
                )
            )
            coursesAnalyticsHelper.trackQuizCompleted(id, source)
            saveQuizResultUseCase(PassParam(id, true))
            // Emitted last so navigation follows the saved result. The flow has no replay, so an
            // emit with no collector is lost.
            navigationEvents.emit(id)
        }
    }

    fun trackPageView(currentPage: Int) {
        if (currentPage > maxPageReached) {
            maxPageReached = currentPage
            // The label is 1-based, so page index 2 is sent as "3".
            coursesAnalyticsHelper.trackPageView(id, "${currentPage + 1}")
        }
    }

    fun onPageChanged(currentPage: Int) = trackPageView(currentPage)

    companion object {
        fun provideFactory(
            assistedFactory: CourseQuizAssistedFactory,
            id: String,
            source: String
        ) = object : ViewModelProvider.Factory {
            // Ignores modelClass and returns the instance built by the assisted factory from id
            // and source.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.createViewModel(id, source) as T
        }
    }

    interface CourseQuizAssistedFactory {
        fun createViewModel(courseId: String, source: String): CourseQuizViewModel
    }
}
