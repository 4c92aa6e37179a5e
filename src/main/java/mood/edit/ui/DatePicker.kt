package mood.edit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.ActionRoundedButton
import com.jalnenex.breeze.mood.R
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The mood editor's back-date picker: a calendar in which only today and earlier days can be
 * picked. The picked day keeps the time of [selectedDate]; Save hands it to [onDateSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    onDateSelected: (Date) -> Unit,
    selectedDate: Date,
) {
    val today = remember { Date().utcDay() }
    val state = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.utcDay(),
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long) = utcTimeMillis <= today
        },
    )
    Column(
        modifier = modifier.background(ColorPalette.background, RoundedCornerShape(SpacingTokens.space16)),
    ) {
        androidx.compose.material3.DatePicker(
            state = state,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = ColorPalette.background,
                selectedDayContainerColor = ColorPalette.accent,
                todayDateBorderColor = ColorPalette.accent,
            ),
        )
        ActionRoundedButton(
            modifier = Modifier.padding(SpacingTokens.space16),
            containerColor = ColorPalette.accent,
            enabled = state.selectedDateMillis != null,
            text = stringResource(R.string.save),
            onClick = { state.selectedDateMillis?.let { onDateSelected(selectedDate.onUtcDay(it)) } },
        )
    }
}

/** The calendar's form of this date's local day: midnight UTC of the same year, month and day. */
private fun Date.utcDay(): Long {
    val local = Calendar.getInstance().apply { time = this@utcDay }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}

/** This date and time moved to the local day that [utcDay] stands for. */
private fun Date.onUtcDay(utcDay: Long): Date {
    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcDay }
    return Calendar.getInstance().apply {
        time = this@onUtcDay
        set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }.time
}
