package app.courses.nav

import app.courses.info.CourseInfoViewModel
import app.courses.quiz.CourseQuizViewModel
import wb.CourseFinishViewModel

/**
 * The view-model factories that the courses graph takes from the activity (through
 * app.di.ViewModelFactoryProvider, which extends this).
 */
interface CoursesViewModelFactories {
    fun courseInfoViewModelFactory(): CourseInfoViewModel.CourseInfoViewModelAssistedFactory

    fun courseQuizViewModelFactory(): CourseQuizViewModel.CourseQuizAssistedFactory

    fun courseFinishViewModelFactory(): CourseFinishViewModel.AssistedFactory
}
