/*
 * Picks a TestCardCover, a background colour paired with a drawable resource, either by test id or
 * by today's weekday. Both lookups read fixed maps built once inside the singleton object.
 */
package app.insights.report

import com.jalnenex.breeze.insights.R
import androidx.compose.ui.graphics.Color
import java.time.DayOfWeek
import java.time.LocalDate

object CardCoverPicker {
    val instance: CardCoverPicker get() = this


    private val weekdayCovers = mapOf(
        DayOfWeek.MONDAY    to TestCardCover(Color(0xFF8280FE), R.drawable.monday_cover),
        DayOfWeek.TUESDAY   to TestCardCover(Color(0xFF4BBC64), R.drawable.tuesday_cover),
        DayOfWeek.WEDNESDAY to TestCardCover(Color(0xFFF2AD40), R.drawable.wednesday_cover),
        DayOfWeek.THURSDAY  to TestCardCover(Color(0xFFFF8558), R.drawable.thursday_cover),
        DayOfWeek.FRIDAY    to TestCardCover(Color(0xFF9066DD), R.drawable.friday_cover),
        DayOfWeek.SATURDAY  to TestCardCover(Color(0xFFFA9692), R.drawable.saturday_cover),
        DayOfWeek.SUNDAY    to TestCardCover(Color(0xFF4B93FF), R.drawable.sunday_cover),
    )

    /**
     * Insertion order matters here, because forTestId falls back to the first entry, the "0"
     * cover.
     */
    private val testCovers = mapOf(
        "0" to TestCardCover(Color(0xFF9AD836), R.drawable.img_test_checkup_first),
        "t3" to TestCardCover(Color(0xFF9D85FF), R.drawable.img_test_checkup_second),
        "t4" to TestCardCover(Color(0xFFFF7979), R.drawable.img_test_checkup_third),
        "t11" to TestCardCover(Color(0xFFF4B557), R.drawable.img_test_checkup_fourth),
    )

    fun forTestId(testId: String): TestCardCover {
        // mapOf keeps insertion order, so an unknown id such as "t5" gets the "0" cover.
        return testCovers.getOrDefault(testId, testCovers.values.first())
    }

    fun forToday(): TestCardCover {
        // All seven DayOfWeek values have an entry, so the !! never sees null; the day comes from
        // the system default time zone.
        return weekdayCovers[LocalDate.now().dayOfWeek]!!
    }
}
