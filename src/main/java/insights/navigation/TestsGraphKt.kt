/*
 * Builds a self-contained navigation host for one test, with info, quiz, result, single-result,
 * share and insight screens each registered as a composable route. A TestNavigator wrapping the
 * same NavController is given to the screens' callbacks so they can move between these routes,
 * while leaving the flow goes through the caller's lambdas. Most screens get their view model from
 * a Hilt entry point taken from the hosting Activity, using the fixed testId. The share screen
 * instead uses HiltViewModelFactory scoped to its back stack entry. Route arguments are read from
 * each entry's bundle, with fallbacks when they are absent.
 */
package insights.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jalnenex.breeze.di.ViewModelEntryPoint
import routes.Route
import routes.Route.InsightRoute
import routes.Route.QuizRoute
import routes.Route.TestInfoRoute
import routes.Route.TestResultRoute
import routes.Route.TestRoute
import routes.SharingRoute.ShareRoute
import app.sharing2.ShareTestResultPage
import com.jalnenex.breeze.sharing.presentation.ShareViewModel
import dagger.hilt.android.EntryPointAccessors
import insights.presentation.results.TestResultPage
import insights.presentation.results.TestResultViewModel
import insights.ui.InsightInfoPage
import insights.ui.InsightInfoViewModel
import presentation.info.TestInfoPage
import presentation.info.TestInfoViewModel
import quiz.QuizPage
import quiz.QuizViewModel

/**
 * startDestination's route string serves two purposes: it is the host's start route, and it is the
 * fallback route handed to the navigator when the quiz entry has no route.
 */
@Composable
fun TestsGraph(
    startDestination: Route = TestInfoRoute,
    testId: String,
    openUnlockScreen: (String) -> Unit,
    showAchievementToast: () -> Unit,
    onTestClick: (String) -> Unit,
    onCreateAccountOffering: () -> Unit,
    onBackPress: () -> Unit,
) {

    // The controller is remembered across recompositions, so the host and the navigator built
    // below always act on the same back stack.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = startDestination.route,
    ) {
        // Built with the same controller and start destination, and shared by every route lambda
        // below, so all in-graph moves go through it.
        val navigator = TestNavigator(
            navController = navController,
            startDestination = startDestination,
        )

        composable(route = TestInfoRoute.route) {
            val context = LocalContext.current
            // The cast requires the composition's context to be the Activity itself; with any
            // other context, `as` throws a ClassCastException.
            val injectorEntryPoint = EntryPointAccessors.fromActivity(
                context as Activity,
                ViewModelEntryPoint::class.java
            )

            // The factory is used only when no TestInfoViewModel exists yet in this back stack
            // entry's store. Later recompositions return the existing instance, so testId is fixed
            // at first creation.
            val viewModel = viewModel<TestInfoViewModel>(
                factory = TestInfoViewModel.provideFactory(
                    injectorEntryPoint.testInfoViewModelFactory(),
                    testId,
                )
            )

            TestInfoPage(
                viewModel = viewModel,
                onStartClick = {
                    navigator.navigateToTestList()
                },
                openUnlockScreen = openUnlockScreen,
                onBack = onBackPress,
            )
        }
        // The route template ends in a Boolean segment, so callers must append true or false, for
        // example quiz route plus "/true". If the argument is missing, firstRun falls back to
        // false.
        composable(
            route = QuizRoute.route + "/{first_run}",
            arguments = listOf(
                navArgument("first_run") { type = NavType.BoolType }
            ),
        ) { entry ->
            val firstRun = entry.arguments?.getBoolean("first_run") ?: false

            val context = LocalContext.current
            val injectorEntryPoint = EntryPointAccessors.fromActivity(
                context as Activity,
                ViewModelEntryPoint::class.java
            )

            val viewModel = viewModel<QuizViewModel>(
                factory = QuizViewModel.provideFactory(
                    injectorEntryPoint.quizViewModelFactory(),
                    testId,
                )
            )

            // On finish, the navigator receives firstRun and this entry's route template, which
            // still contains "/{first_run}". If the destination has no route,
            // startDestination.route is used instead.
            QuizPage(
                viewModel = viewModel,
                onBackPress = onBackPress,
                onTestFinished = {
                    navigator.navigateToDestination(firstRun, entry.destination.route ?: startDestination.route)
                },
            )
        }
        // This is the result screen reached after a quiz. It forwards firstRun as fromCheckup,
        // marks the test as finished, and ignores start clicks.
        composable(
            route = TestResultRoute.route + "/{first_run}",
            arguments = listOf(
                navArgument("first_run") { type = NavType.BoolType }
            ),
        ) { entry ->
            val firstRun: Boolean = entry.arguments?.getBoolean("first_run") ?: false

            val context = LocalContext.current
            val injectorEntryPoint = EntryPointAccessors.fromActivity(
                context as Activity,
                ViewModelEntryPoint::class.java
            )

            val viewModel = viewModel<TestResultViewModel>(
                factory = TestResultViewModel.createFactory(injectorEntryPoint.testResultViewModelFactory(), testId)
            )

            TestResultPage(
                viewModel = viewModel,
                onStartClick = {},
                onShareClick = {
                    navigator.navigateToTestDetails(it)
                },
                onBackPress = { showToast ->
                    if (showToast) {
                        // The achievement toast fires before the caller's back handler, and only
                        // when the page reports true.
                        showAchievementToast()
                    }
                    onBackPress()
                },
                onInsightClick = { idInsight, idTest ->
                    navigator.navigateToInsight(idInsight, idTest, "result")
                },
                onCreateAccountOffering = onCreateAccountOffering,
                fromCheckup = firstRun,
                isFinishTest = true,
            )
        }
        //single test result page
        composable(route = TestRoute.route) {
            val context = LocalContext.current
            val injectorEntryPoint = EntryPointAccessors.fromActivity(
                context as Activity,
                ViewModelEntryPoint::class.java
            )

            // This view model type is the same one used by the post-quiz result route. Because it
            // lives in a different back stack entry, it is a separate instance.
            val viewModel = viewModel<TestResultViewModel>(
                factory = TestResultViewModel.createFactory(injectorEntryPoint.testResultViewModelFactory(), testId)
            )

            // Unlike the post-quiz result page, starting here calls navigateToTestList(false), and
            // the account offering does nothing.
            TestResultPage(
                viewModel = viewModel,
                onStartClick = {
                    navigator.navigateToTestList(false)
                },
                onShareClick = {
                    navigator.navigateToTestDetails(it)
                },
                onBackPress = {
                    onBackPress()
                },
                onInsightClick = { idInsight, idTest ->
                    navigator.navigateToInsight(idInsight, idTest, "result")
                },
                onCreateAccountOffering = {},
            )
        }
        // Each of the four string arguments is one path segment. Any missing value becomes an
        // empty string below.
        composable(
            route = ShareRoute.route + "/{test}/{result}/{result_id}/{img}",
            arguments = listOf(
                navArgument("test") { type = NavType.StringType },
                navArgument("result") { type = NavType.StringType },
                navArgument("result_id") { type = NavType.StringType },
                navArgument("img") { type = NavType.StringType },
            ),
        ) { entry ->
            val viewModel: ShareViewModel = viewModel(
                factory = HiltViewModelFactory(LocalContext.current, entry)
            )
            // This local testId shadows the function parameter and carries the test name taken
            // from the route, not the graph's test id.
            val testId: String = entry.arguments?.getString("test") ?: ""
            val dataResult: String = entry.arguments?.getString("result") ?: ""
            val icResultId: String = entry.arguments?.getString("result_id") ?: ""
            // Every "+" in the image argument becomes a space, so "a+b" arrives as "a b".
            val flag: String = entry.arguments?.getString("img")?.replace("+", " ") ?: ""

            // Back pops this host's own stack, returning to whichever screen opened sharing,
            // rather than calling the caller's onBackPress.
            ShareTestResultPage(
                viewModel = viewModel,
                result = dataResult,
                resultId = icResultId,
                resultImg = flag,
                testName = testId,
                onBackPress = {
                    navController.popBackStack()
                },
            )
        }

        composable(
            route = InsightRoute.route + "/{insight_id}/{test_id}/{insight_source}",
            arguments = listOf(
                navArgument("insight_id") { type = NavType.StringType },
                navArgument("test_id") { type = NavType.StringType },
                navArgument("insight_source") { type = NavType.StringType },
            ),
        ) { entry ->
            val insightId = entry.arguments?.getString("insight_id") ?: ""
            // As in the share route, this local testId shadows the parameter; it comes from the
            // insight route, so it can differ from the graph's test.
            val testId = entry.arguments?.getString("test_id") ?: ""
            val insightSource = entry.arguments?.getString("insight_source") ?: ""

            val context = LocalContext.current
            val injectorEntryPoint = EntryPointAccessors.fromActivity(
                context as Activity,
                ViewModelEntryPoint::class.java
            )

            // All three route values go to the factory, with empty strings in place of any missing
            // argument.
            val viewModel = viewModel<InsightInfoViewModel>(
                factory = InsightInfoViewModel.provideFactory(
                    injectorEntryPoint.insightInfoViewModelFactory(),
                    insightId,
                    testId,
                    insightSource
                )
            )

            // Tapping an insight from here pushes another insight entry with source "rec", so
            // insights can stack; each back press pops only one of them.
            InsightInfoPage(
                viewModel = viewModel,
                onBackPress = { navController.popBackStack() },
                onInsightClick = { idInsight, idTest ->
                    navigator.navigateToInsight(idInsight, idTest, "rec")
                },
                onTestClick = onTestClick,
            )
        }
    }
}
