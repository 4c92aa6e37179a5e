/*
 * Draws a fixed-size toggle image that shows the on or off drawable according to checked; it has
 * no click handling, so the caller owns the state and any toggling.
 */
package breeze.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalnenex.breeze.settings.R

@Composable
internal fun SettingsCheckbox(checked: Boolean) {
    // ContentScale.Fit keeps the drawable's aspect ratio inside the 64 by 46 dp box, which is
    // shifted 2dp to the right.
    Image(
        painter = painterResource(
            if (checked) R.drawable.ic_settings_toggle_on
            else R.drawable.ic_settings_toggle_off
        ),
        contentDescription = null,
        modifier = Modifier
            .width(64.dp)
            .height(46.dp)
            .offset(x = 2.dp),
        contentScale = ContentScale.Fit
    )
}
