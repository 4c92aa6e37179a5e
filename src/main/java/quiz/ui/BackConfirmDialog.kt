package quiz.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.ConfirmationDialog
import com.jalnenex.breeze.insights.R

/**
 * Asks before the quiz is left: quitting calls [onBackPress], staying calls [onDismiss].
 */
@Composable
fun BackConfirmDialog(onBackPress: () -> Unit, onDismiss: () -> Unit) = ConfirmationDialog(
    title = stringResource(R.string.are_you_sure),
    subTitle = stringResource(R.string.test_if_you_quit),
    okBtnText = stringResource(R.string.quit),
    onOk = onBackPress,
    onBack = onDismiss,
)
