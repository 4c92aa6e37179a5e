/*
 * Turns the quiz loaded for a course id into an ordered list of pages: one page per chapter, then
 * a final page with the quiz question and its answers. Only the first page carries the quiz page
 * image. The final page takes its title from the quiz string resource, which is why a Context is
 * needed.
 */
package app.courses.usecase

import android.content.Context
import app.course.ChapterItem
import app.courses.CourseRepository
import com.jalnenex.breeze.courses.R
import usecase.UseCase

class GetCourseQuizUseCase(
    private val repository: CourseRepository,
    private val context: Context
) : UseCase<String, List<ChapterItem>>() {

    override suspend fun execute(params: String): List<ChapterItem> {
        val quiz = repository.getCourseQuiz(params)
        val chapters: MutableList<ChapterItem> = mutableListOf()
        // Runs one extra iteration past the chapter count so that the last index yields the
        // question page: with 3 chapters, indices 0 to 2 give chapter pages and index 3 gives the
        // quiz page, 4 items in all.
        repeat(quiz.chapters.size + 1) {
            when (it) {
                // Index 0 is matched before the size branch, so the image goes on the first
                // chapter page.
                0 -> chapters.add(
                    ChapterItem(
                        id = quiz.id,
                        title = quiz.chapters[it].title,
                        text = quiz.chapters[it].text,
                        image = quiz.pageImageName,
                    )
                )
                quiz.chapters.size -> chapters.add(
                    ChapterItem(
                        id = quiz.id,
                        title = context.getString(R.string.quiz),
                        text = quiz.quizQuestion,
                        answers = quiz.answers
                    )
                )
                else -> chapters.add(
                    ChapterItem(
                        id = quiz.id,
                        title = quiz.chapters[it].title,
                        text = quiz.chapters[it].text
                    )
                )
            }
        }
        return chapters
    }

}
