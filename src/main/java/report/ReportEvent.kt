package report

/**
 * A mistake reported in a quiz question (the quiz's report sheet): the app version, the test, the
 * question number, the kind of mistake and the user's words. ReportErrorUseCase sends it through
 * the tests repository to the form service.
 */
data class ReportEvent(
    val appVersion: String,
    val testId: String,
    val questionNumber: String,
    val title: String,
    val message: String,
)
