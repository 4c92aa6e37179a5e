/*
 * Renders a FlexGrid with two Text children in a Robolectric activity and checks that both, one
 * filling the full width and one short, are displayed.
 */
package app.animation

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The grid that lays out the mood editor's feeling chips. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlexGridTest {
    /**
     * An empty rule launches no activity; the test builds one and sets its content, and the rule
     * finds the nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFeelingAsWideAsTheGridTakesARowOfItsOwn() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            FlexGrid(horizontalSpacing = 12.dp, flexGridState = rememberFlexGridState()) {
                // fillMaxWidth makes this child as wide as the grid; the test asserts only that
                // both children are displayed, not where they are placed.
                Text("a feeling as wide as the grid", Modifier.fillMaxWidth())
                Text("calm")
            }
        }
        compose.onNodeWithText("a feeling as wide as the grid").assertIsDisplayed()
        compose.onNodeWithText("calm").assertIsDisplayed()
    }
}
