/*
 * Supplies the content of a skip button as a composable lambda with a RowScope receiver, which
 * renders the localized skip string as text.
 */
package app.tutorial

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.tutorial.R

class SkipButtonContent {
    companion object {
        /**
         * The returned lambda resolves the string and typography only when it is composed, because
         * stringResource and MaterialTheme read from the composition.
         */
        fun drawSkipButton(): @Composable RowScope.() -> Unit {
            return {
                // The 2dp bottom padding and the overridden size, weight and line height adjust
                // labelLarge for this label.
                Text(stringResource(R.string.skip), Modifier.padding(bottom = 2.dp),
                    style = MaterialTheme.typography.labelLarge.copy(fontSize = 14.sp,
                        fontWeight = FontWeight.Medium, lineHeight = 20.sp))
            }
        }
    }
}
