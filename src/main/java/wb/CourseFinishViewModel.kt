/*
 * Holds the finish screen's state: the course item fetched for the id given at creation, and a
 * phrase picked at random from a string array and split into two parts. Both loads start in init
 * on viewModelScope. Later resumes reload only the course. Instances are built through assisted
 * injection: provideFactory wraps the AssistedFactory so ViewModelProvider can create the model
 * with an id known only at runtime.
 */
package wb

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.usecase.IsLoggedInUseCase
import com.jalnenex.breeze.courses.R
import app.common.empty
import app.common.toPair
import app.course.CourseItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.courses.usecase.GetCourseItemUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.result.getOrDefault

class CourseFinishViewModel @AssistedInject constructor(
    @Assisted private val id: String,
    context: Context,
    private val getNextCourseUseCase: GetCourseItemUseCase,
    private val checkIsAuthorizedUseCase: IsLoggedInUseCase,
) : ViewModel() {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {

        fun create7(
            courseId: String,
        ): CourseFinishViewModel
    }

    companion object {

        fun provideFactory(
            assistedFactory: AssistedFactory,
            id: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {

            // Whatever class is requested, this returns the instance that create7 builds from the
            // captured id.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create7(id) as T
            }
        }
    }

    /**
     * This stays CourseItem.empty until the use case returns, and it is set to empty again if the
     * result fails.
     */
    val viewState = MutableStateFlow(CourseItem.empty)

    val phraseState = MutableStateFlow(Pair(String.empty(), String.empty()))

    /**
     * The array is read once at construction, so the Context is not kept beyond the constructor.
     */
    private val finishPhrases = context.resources.getStringArray(R.array.course_finish_phrases)

    private var firstLoadDone = false

    init {
        loadTestInfo()
        loadFinishPhrase()
    }

    private fun loadTestInfo() {
        viewModelScope.launch {
            viewState.value = getNextCourseUseCase.invoke(id).getOrDefault(CourseItem.empty)
        }
    }

    private fun loadFinishPhrase() {
        viewModelScope.launch {
            // IntRange.random() throws NoSuchElementException on an empty range, so the array must
            // hold at least one phrase.
            val phrase = finishPhrases[finishPhrases.indices.random()]
            // A phrase with exactly one newline is split into two parts, for example "Great\nKeep
            // going" gives ("Great", "Keep going"). A phrase with no newline, or with more than
            // one, becomes (whole phrase, empty).
            phraseState.value = phrase.split("\n").let {
                if (it.size == 2) {
                    it.toPair()
                } else {
                    Pair(phrase, String.empty())
                }
            }
        }
    }

    /**
     * A failed result counts as not logged in, so this returns true.
     */
    suspend fun isNotAuthorized() = !checkIsAuthorizedUseCase.invoke(Unit).getOrDefault(false)

    // The first call is skipped because init has already loaded the course.
    fun reloadOnResume() {
        if (firstLoadDone) {
            // Each later call launches another load. If loads overlap, the one that finishes last
            // sets viewState.
            loadTestInfo()
        } else {
            firstLoadDone = true
        }
    }
}
