/*
 * Checks the tests repository against a database filled from bundled content, run under
 * Robolectric with a new fixture for each test instance. Each test calls load first. The first
 * test reads the loaded lists, one quiz and its results. The second seeds last month's result
 * straight through the DAO and then saves two check-up results through the repository.
 */
package app.courses

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.testdata.UserTestResultCrossRef
import com.jalnenex.breeze.insightscore.TestItemStatus
import java.time.LocalDate
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.result.getOrNull
import insights.usecase.GetTestByIdUseCase
import insights.usecase.GetUserResultUseCase
import app.resources.toDate

/**
 * The tests database filled from the bundled test content, read through the repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultTestsRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val fixture = TestsRepositoryFixture(context)
    private val dao = fixture.dao
    private val repository = fixture.repository

    @Test
    fun loadsTheBundledTestsIntoTheirLists() = runBlocking {
        repository.load()

        val mainTests = repository.getMainTests().first()
        // The ids and their order follow the bundled content, so editing that content changes
        // these expected lists.
        assertEquals(listOf("t4", "t17"), mainTests.map { it.test.id })
        // Without a purchase only the free test is open.
        assertEquals(listOf(TestItemStatus.OPEN, TestItemStatus.LOCKED), mainTests.map { it.test.status })
        assertEquals(listOf("t11"), repository.getCheckUpTests().first().map { it.test.id })

        val quiz = GetTestByIdUseCase(repository)("t4").getOrNull()!!
        assertEquals(4, quiz.questions.size)
        // Answer scores are kept as text, so the first question's three answers read back as the
        // strings 0, 1 and 2.
        assertEquals(listOf("0", "1", "2"), quiz.questions.first().answers.map { it.score })
        assertEquals("0..2", repository.getResults("t4").single { it.id == "r_t4_1" }.value)
        // Suggestions for t4 are drawn from the same bundled lists; here only t17 qualifies.
        assertEquals(listOf("t17"), repository.getSuggestedTests("t4").map { it.test.id })
    }

    @Test
    fun aCheckUpKeepsEarlierMonthsAndReplacesThisMonthsResult() = runBlocking {
        repository.load()
        val lastMonth = LocalDate.now().minusMonths(1).toDate()
        // Written through the DAO rather than the repository, so the row keeps last month's date;
        // the test later expects this row to survive.
        dao.saveUserResults(listOf(UserTestResultCrossRef("t11", "r_t11_3", lastMonth, 0)))
        val results = repository.getResults("t11")

        // Two check-up saves fall in the same month, so the second one, r_t11_1, must replace
        // r_t11_2. The history therefore ends as last month's r_t11_3 followed by r_t11_1.
        repository.saveUserResults("t11", true, listOf(results.single { it.id == "r_t11_2" }))
        repository.saveUserResults("t11", true, listOf(results.single { it.id == "r_t11_1" }))

        val history = GetUserResultUseCase(repository)("t11").getOrNull()!!.results
        assertEquals(listOf("r_t11_3", "r_t11_1"), history.map { it.id })
        // Only the month is compared, so the time of day doesn't matter; the year is not checked.
        assertEquals(GregorianCalendar().apply { time = Date() }.get(GregorianCalendar.MONTH),
            GregorianCalendar().apply { time = history.last().date }.get(GregorianCalendar.MONTH))
    }
}
