/*
 * Draws a full-width date row: the date is formatted as day, abbreviated month and year, and is
 * shown between two copies of the same separator drawable. The two images have equal weight, so
 * they split the width left by the text and its horizontal padding. This keeps the date in the
 * middle of the row.
 */
package journal.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.Dimens
import com.jalnenex.breeze.mood.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
@Composable
internal fun DateHeader(date: Date) {
    // Locale.ENGLISH keeps the month abbreviation in English whatever the device language is. The
    // three-letter year pattern still prints the full year, because SimpleDateFormat only shortens
    // a year pattern of exactly two letters.
    val dateString = SimpleDateFormat("dd MMM yyy", Locale.ENGLISH).format(date)
    val yearDivider = R.drawable.ic_mood_separator
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillWidth scales the drawable, keeping its aspect ratio, to the width this weighted slot
        // gets inside the fixed separator height.
        Image(
            painter = painterResource(yearDivider),
            contentDescription = null,
            modifier = Modifier.height(Dimens.separatorHeight).weight(1f),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = dateString,
            modifier = Modifier.padding(horizontal = Dimens.dateHorizontalPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayLarge.copy(
                color = AppColors.dateHeaderText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Image(
            painter = painterResource(yearDivider),
            contentDescription = null,
            modifier = Modifier.height(Dimens.separatorHeight).weight(1f),
            contentScale = ContentScale.FillWidth
        )
    }
}
