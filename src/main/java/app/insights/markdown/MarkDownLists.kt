/*
 * Renders a small markdown-like list as a tinted, rounded card with an optional bold title and one
 * row per "*" item. ColoredList does the parsing and layout and takes the row marker as a
 * composable slot. CheckBoxList fills that slot with a white check icon on a colored circle, and
 * DottedList fills it with a colored bullet. Any item may begin with a bold lead-in marked by
 * "**".
 */
package app.insights.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.insights.R
import app.common.empty
import app.theme.AppColors
import app.theme.Dimens

/**
 * The 16 dp circle uses the full list color, while the card behind it shows the same color at 20%
 * alpha; the outer Box moves the marker 8 dp down from the top of the row.
 */
@Composable
fun CheckBoxList(text: String, color: Color) {
    ColoredList(text, color) {
        Box(modifier = Modifier.padding(top = 8.dp)) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(
                        color,
                        CircleShape
                    ),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_test_checkbox),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * rowIcon is invoked once per item, before that item's text, so whatever it draws repeats on every
 * row.
 */
@Composable
fun ColoredList(
    text: String,
    color: Color,
    rowIcon: @Composable () -> Unit
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = color.copy(alpha = 0.2f),
            shape = RoundedCornerShape(size = 14.dp)
        )
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        val title: String
        val list: String

        // An optional "**title**" line is followed by items starting with "*".
        if (text.contains("**")) {
            // The title is everything between the first and second "**" in the whole text; for
            // example, "**Tips**\n* a\n* b" gives the title "Tips".
            title = text.substringAfter("**").substringBefore("**")
            // The list starts right after the first "**" followed by a newline; if no such pair
            // exists, substringAfter returns the whole text.
            list = text.substringAfter("**\n")
        } else {
            title = String.empty()
            list = text
        }

        // A "**" that yields an empty title, as in "****\n* a", shows neither a title nor the
        // title spacing.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight(),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = AppColors.titleText,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp
                )
            )
            Spacer(modifier = Modifier.height(Dimens.listTitleSpacing))
        }

        // Everything up to the first "*" is dropped and the rest is split on
        // newline-plus-asterisk, so "* a\n* b" gives " a" and " b", trimmed to "a" and "b". Text
        // with no "*" becomes one item, and an empty list still yields one empty row.
        list.substringAfter("*")
            .split("\n*")
            .forEach {elem ->
            val item = elem.trim()
            Row(modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(vertical = 3.dp)
            ) {
                rowIcon()
                Spacer(modifier = Modifier.width(Dimens.listIconSpacing))
                val head: String
                val tail: String
                // The head is the text between the first and last "**" of the item, and the tail
                // is whatever follows the last one. For example, "**Note:** go" gives the head
                // "Note:" and the tail " go". Any text before the first "**" is dropped.
                if (item.contains("**")) {
                    head = item.substringBeforeLast("**").substringAfter("**")
                    tail = item.substringAfterLast("**")
                } else {
                    head = String.empty()
                    tail = item
                }
                val itemStyle = SpanStyle(
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = MaterialTheme.typography.bodyLarge.fontStyle
                )
                Text(
                    text = buildAnnotatedString {
                        // An empty head adds no bold span, so a plain item renders as a single
                        // normal-weight run.
                        if (head.isNotEmpty()) {
                            withStyle(itemStyle.copy(fontWeight = FontWeight.Bold)) {
                                append(head)
                            }
                        }
                        withStyle(itemStyle) {
                            append(tail)
                        }
                    },
                    modifier = Modifier.wrapContentHeight(),
                    lineHeight = 30.sp
                )
            }
        }

        // Gives 12 dp below the last row, the same as the spacer above the title.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The bullet is a U+2022 character in the list color at 16 sp, shifted 3 dp down beside the 19 sp
 * item text.
 */
@Composable
fun DottedList(text: String, color: Color) {
    ColoredList(text, color) {
        Text(
            text = "\u2022",
            modifier = Modifier
                .padding(start = 0.dp, top = 3.dp)
                .wrapContentHeight(),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/** The name the insight page gives the check-marked list ([CheckBoxList]). */
@Composable
fun CheckMarkedList(text: String, color: Color) = CheckBoxList(text, color)
