package app.course.model

/**
 * Table and column names of the course database (course_db), shared by the entities, their
 * relations and the queries of CourseDao.
 */
object CoursesTable {
    const val TABLE_NAME = "courses"
    const val ID = Columns.ID

    object Columns {
        const val ID = "id"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val DISCLAIMER = "disclaimer"
        const val QUIZ_QUESTION = "quiz_question"
        const val COLOR = "color"
        const val CATEGORY = "category"
        const val ORDER = "order"
        const val TIME = "time"
        const val IMAGE_PREVIEW_NAME = "preview_image_name"
        const val IMAGE_MAIN_NAME = "main_image_name"
        const val IMAGE_PAGE_NAME = "page_image_name"
    }
}

object CategoriesTable {
    const val TABLE_NAME = "categories"

    object Columns {
        const val ID = "id"
        const val TITLE = "name"
        const val ORDER = "order"
    }
}

object ChaptersTable {
    const val TABLE_NAME = "chapters"

    object Columns {
        const val ID = "id"
        const val COURSE_ID = "course_id"
        const val TITLE = "title"
        const val TEXT = "text"
    }
}

object QuestionsTable {
    const val TABLE_NAME = "questions"

    object Columns {
        const val ID = "id"
        const val COURSE_ID = "course_id"
        const val TEXT = "text"
    }
}

object AnswersTable {
    const val TABLE_NAME = "answers"

    object Columns {
        const val ID = "id"
        const val COURSE_ID = "course_id"
        const val ANSWER = "answer"
        const val IS_TRUE = "is_true"
    }
}

/**
 * One row per course that has a result; its id is the course's id.
 */
object ResultsTable {
    const val TABLE_NAME = "results"

    object Columns {
        const val ID = "id"
        const val TIMESTAMP = "passed"
    }
}
