package app.auth

import account.navigation.AccountGraph
import androidx.compose.runtime.Composable
import com.jalnenex.breeze.account.presentation.auth.AuthViewModel

/**
 * The main graph's name for the sign-in page's view model (made by [AuthViewModel.provideFactory]
 * with the factory of app.di.ViewModelFactoryProvider).
 */
typealias LoginViewModel = AuthViewModel

/**
 * The main graph's log-in page: the account graph from its sign-in page, served by [viewModel]. A
 * sign-in (or the funnel it asks for) and back both leave through [onBack].
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, onBack: () -> Unit) {
    AccountGraph(
        source = viewModel.getSource(),
        showToast = viewModel::showToast,
        onAuthSuccess = { onBack() },
        showFunnel = onBack,
        onBack = onBack,
        authViewModel = viewModel,
    )
}
