/*
 * Loads one course by id as soon as the view model is built, and exposes the result as a state
 * flow for the page. The id and source are supplied at creation through the assisted factory,
 * while the use case and analytics helper are injected; provideFactory wraps this for
 * ViewModelProvider. The source is used only when tracking a course start.
 */
package app.courses.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.course.CourseInfoContainer
import app.course.CourseItem
import app.courses.analytics.CoursesAnalyticsHelper
import app.result.getOrDefault
import app.courses.usecase.GetCourseUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CourseInfoViewModel @AssistedInject constructor(
    @Assisted private val id: String,
    @Assisted private val source: String,
    private val getCourseInfoUseCase: GetCourseUseCase,
    private val coursesAnalyticsHelper: CoursesAnalyticsHelper
) : ViewModel() {

    private val state: MutableStateFlow<CourseInfoContainer> =
        MutableStateFlow(CourseInfoContainer.empty())

    /**
     * This stays false until refresh is called the first time.
     */
    private var started = false

    init {
        loadTestInfo()
    }

    private fun loadTestInfo() {
        viewModelScope.launch {
            // A failed result puts the empty container back into the state, so a failed reload
            // replaces data that was already shown.
            val courseInfoContainer = getCourseInfoUseCase(id).getOrDefault(CourseInfoContainer.empty())
            state.value = courseInfoContainer
        }
    }

    /**
     * This returns the mutable flow itself, so callers can write to it as well as read it.
     */
    fun getState(): MutableStateFlow<CourseInfoContainer> = state

    @AssistedFactory
    interface CourseInfoViewModelAssistedFactory {
        fun create(id: String, source: String): CourseInfoViewModel
    }

    companion object {

        fun provideFactory(
            assistedFactory: CourseInfoViewModelAssistedFactory,
            id: String,
            source: String
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The requested modelClass is ignored, and a CourseInfoViewModel is always
                // returned.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(id, source) as T
            }
    }

    fun trackCourse(courseItem: CourseItem) {
        coursesAnalyticsHelper.trackCourse(courseItem.id, source)
    }

    // The first call happens on initial composition right after init already loaded the data.
    fun refresh() {
        // For example, init loads once, the first refresh only sets the flag, and the second
        // refresh starts a fresh load.
        if (started) {
            loadTestInfo()
        } else {
            started = true
        }
    }
}
