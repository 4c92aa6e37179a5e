package quiz.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.jalnenex.breeze.insights.utils.ErrorReportType

/**
 * A bottom sheet that lists the error report types and, once one is picked, shows the report form for it.
 * @param maxHeight Height handed on to the report form.
 * @param collapseSheet Method that collapses the sheet.
 * @param onSendReportPress Method to trigger when an error report should be sent.
 */
@Composable
fun QuizBottomSheet(
    maxHeight: Float,
    collapseSheet: () -> Unit,
    onSendReportPress: (subject: String, message: String) -> Unit
) {
    // Null shows the list; plain remember loses the pick on a configuration change.
    var reportType: ErrorReportType? by remember { mutableStateOf<ErrorReportType?>(null) }

    // Reading the delegated state once lets the null check smart-cast it.
    reportType.let { type ->
        if (type == null) {
            ErrorReportList(
                onErrorReportPress = { reportType = it },
                onBackPress = { collapseSheet() },
            )
        } else {
            // The same string serves as the form title and the report subject.
            val text = stringResource(type.text)

            // Submit clears the pick before collapsing, so the sheet reopens on the list.
            SendErrorReportSheet(
                report = text,
                topPadding = maxHeight,
                onBackPress = { reportType = null },
                onSendReportPress = { details ->
                    reportType = null
                    collapseSheet()
                    onSendReportPress(text, details)
                }
            )
        }
    }
}
