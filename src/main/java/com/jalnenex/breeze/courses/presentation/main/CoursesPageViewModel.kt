/*
 * Keeps the course page's state in flows: the recommended course and its passed flag, course lists
 * keyed by string, the hue range, and a stream of opened course ids. Creation loads the
 * recommended course, checks whether it was passed, and starts collecting the course lists. After
 * a delay it also moves the hue range forward once. Refreshes after the first reload everything,
 * every refresh rechecks the passed flag, and clicks are tracked before the course id is emitted.
 */
package com.jalnenex.breeze.courses.presentation.main

import analytics.CoursesAnalyticsHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.HueRanges
import app.course.CourseItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import course.RecommendedCourse
import app.result.getOrDefault
import app.courses.usecase.CheckRecommendedCourseUseCase
import app.courses.usecase.GetCoursesUseCase
import app.courses.usecase.GetRecommendedCourseUseCase

class CoursesPageViewModel(
    private val getCoursesUseCase: GetCoursesUseCase,
    private val getRecommendedCourseUseCase: GetRecommendedCourseUseCase,
    private val coursesAnalyticsHelper: CoursesAnalyticsHelper,
    private val checkRecommendedCourseUseCase: CheckRecommendedCourseUseCase
): ViewModel() {
    val recommendedCourse = MutableStateFlow(RecommendedCourse.default)
    val courses = MutableStateFlow<Map<String, List<CourseItem>>>(emptyMap())
    /**
     * With no replay, an id emitted while nothing is collecting is dropped rather than kept for a
     * later collector.
     */
    val pages = MutableSharedFlow<String>()
    val hueRange = MutableStateFlow(HueRanges.firstRange)
    private var started = false

    /**
     * The names under which the courses page reads the state above.
     */
    val courseMap get() = courses
    val pageCounts get() = hueRange
    val courseOpenEffect get() = pages
    fun selectCourse(id: String) = onCourseClick(id)
    fun onScreenShown() = refresh()

    private fun checkRecommendedTest() {
        viewModelScope.launch {
            // A failed check counts as not passed, and the course id used is whatever the state
            // holds when this coroutine runs.
            val passed = checkRecommendedCourseUseCase(recommendedCourse.value.courseId).getOrDefault(false)
            recommendedCourse.value = recommendedCourse.value.copy(passed = passed)
        }
    }

    private fun loadCoursesData() {
        viewModelScope.launch {
            recommendedCourse.value = getRecommendedCourseUseCase(Unit).getOrDefault(RecommendedCourse.default)
            // This comes after the assignment so the check uses the loaded course id, not the
            // default.
            checkRecommendedTest()
            // Each result replaces the whole map, and a failed result clears it to empty.
            getCoursesUseCase(Unit).onEach { result ->
                courses.value =
                    result.getOrDefault(emptyMap())
            }.launchIn(this)
        }
    }

    init {
        loadCoursesData()
        viewModelScope.launch {
            // This happens once for each ViewModel, 1200 ms after it is created.
            delay(1200)
            hueRange.value = HueRanges.secondRange
        }
    }

    fun onCourseClick(id: String) {
        viewModelScope.launch {
            coursesAnalyticsHelper.trackCourseClick(id, "courses")
            pages.emit(id)
        }
    }

    fun refresh() {
        // The first call only marks the screen as started; the data was already loaded in init.
        if (started) {
            loadCoursesData()
        } else {
            started = true
        }
        // This runs on every call, the first one included.
        checkRecommendedTest()
    }
}
