package app.sharing.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.jalnenex.breeze.sharing.R
import ui.theme.ColorPalette
import app.common.empty
import app.common.toPair

/**
 * Builder class responsible for creating formatted [AnnotatedString] objects
 * for sharing test results.
 * It handles various styles and formatting for different test results and names.
 */
object SharingResultBuilder{

  /**
   * Lists of specific test names or result IDs that require unique formatting.
   */
  private val plainTestNames = listOf("Internet Addiction", "Temperament Type", "Happiness Questionnaire")
  private val hiddenResultIds = listOf("r_t19_4", "r_t17_1", "r_t17_2")
  private val colonResultTests = listOf("Love Language", "Procrastination Style")
  private val newlineResultTests = listOf("Personality Type")

  /**
   * Builds a formatted [AnnotatedString] for a shared test result.
   *
   * @param test The name of the test.
   * @param result The result text.
   * @param resultId The identifier of the result.
   * @return A styled [AnnotatedString] for the result.
   */
  @Composable
  fun buildSharedFormattedString(
    test: String,
    result: String,
    resultId: String
  ): AnnotatedString {
    // Theme typography and stringResource both need a composition, which is why the builder is
    // @Composable.
    val theme = MaterialTheme.typography
    val resultStyle = theme.bodyLarge.copy(
      color = ColorPalette.textColor,
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold
    )
    val titleStyle = theme.bodyLarge.copy(
      color = ColorPalette.textColor.copy(alpha = 0.6f),
      fontSize = 16.sp,
      fontWeight = FontWeight.Normal
    )
    val mainResultStyle = theme.bodyLarge.copy(
      color = ColorPalette.highlightColor,
      fontSize = 24.sp,
      fontWeight = FontWeight.Bold
    )
    val paragraphStyle = ParagraphStyle(lineHeight = 30.sp)
    val varPrefix = stringResource(R.string.i_am)

    return buildAnnotatedString {
      when {
        // The first matching branch wins. A listed result id forces this layout whatever the test
        // name, and a test named in several lists uses the earliest.
        plainTestNames.contains(test) || hiddenResultIds.contains(resultId) -> {
          withStyle(paragraphStyle) {
            // No separator is added between the prefix and the result, so any spacing must come
            // from the string resource.
            withStyle(resultStyle.copy(fontSize = 22.sp).toSpanStyle()) { append(varPrefix) }
            withStyle(mainResultStyle.toSpanStyle()) { append(result) }
            withStyle(titleStyle.toSpanStyle()) { append("\n$test") }
          }
        }

        colonResultTests.contains(test) -> {
          withStyle(paragraphStyle.copy(lineHeight = 33.sp)) {
            // Without a colon the top part is empty, so a lone ":" line sits above the result. For
            // example, "Style: Calm" becomes "Style:" over "Calm".
            val (top, bottom) = if (result.contains(":")) result.split(":").toPair()
                                else Pair(String.empty, result)

            withStyle(resultStyle.toSpanStyle()) { append("$top:\n") }
            withStyle(mainResultStyle.toSpanStyle()) { append("${bottom.trim()}\n") }
            withStyle(titleStyle.toSpanStyle()) { append(test) }
          }
        }

        newlineResultTests.contains(test) -> {
          // Without a newline the highlighted line is blank and the whole result falls to the
          // small line. The bottom part is not trimmed.
          val (top, bottom) = if (result.contains("\n")) result.split("\n").toPair()
                              else Pair("", result)

          withStyle(paragraphStyle.copy(lineHeight = 26.sp)) {
            withStyle(mainResultStyle.toSpanStyle()) { append("$top\n") }
            withStyle(resultStyle.copy(fontSize = 14.sp).toSpanStyle()) {
              append("$bottom\n")
            }

            withStyle(titleStyle.toSpanStyle()) { append(test) }
          }
        }

        else -> {
          withStyle(paragraphStyle) {
            withStyle(resultStyle.toSpanStyle()) { append("$result\n") }
            withStyle(titleStyle.toSpanStyle()) { append(test) }
          }
        }
      }
    }
  }

}
