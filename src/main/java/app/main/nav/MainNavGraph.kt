/*
 * Registers the app's main Compose navigation destinations on a NavGraphBuilder. Each destination
 * pairs a route and its argument list with a page. The page's callbacks go to one of two places:
 * the NavHostController, for popping back or navigating by destination name, or the AppRouter, for
 * navigation tagged with a SourcesAnalytics value. Arguments read from the back stack entry fall
 * back to empty strings or fixed defaults when absent. The caller's onClose, onError and onDismiss
 * are passed through to the mood, profile, test result and source entry pages. All destinations
 * share the one navController and appRouter.
 */
package app.main.nav

import android.app.Activity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.common.EMPTY
import app.common.unsetIndex
import app.error2.AppError
import app.error2.ErrorStyle
import app.navigation2.MainDestination
import app.navigation2.ProfileDestination
import app.navigation2.TestResultDestination
import com.jalnenex.breeze.main.R
import dagger.hilt.android.EntryPointAccessors
import insights.navigation.TestNavParam
import insights.navigation.TestResultPage
import mood.di.MoodCreateEntryPoint
import mood.edit.MoodCreatePage
import mood.edit.MoodCreateViewModel
import source.entry.SourceEntryPage
import source.info.SourceInfoPage

/**
 * Each block below is a separate destination. The order of composable calls only decides
 * registration order, not which page opens first; the start destination is set by whoever builds
 * the NavHost.
 */
fun NavGraphBuilder.MainGraph(
	onClose: () -> Unit,
	onError: (error: AppError) -> Unit,
	onDismiss: () -> Unit,
	navController: NavHostController,
	appRouter: AppRouter
) {
	composable(
		route = ItemsDestination.route,
		arguments = ItemsDestination.argument()
	) {
		// A missing project filter becomes an empty string, so the items page always receives a
		// non-null filter.
		val projectId = it.getString(ProjectFilter) ?: String.EMPTY
		AppHost.ItemsPage(
			projectFilter = projectId,
			selectItem = { id, index ->
				appRouter.navigateToItemAt(id, index)
			},
			openSourceInfinite = { target ->
				appRouter.navigateToInfiniteSource(target)
			},
			openInfo = { category: String ->
				appRouter.navigateToEncodedSource(category, SourcesAnalytics.ITEMS_FORECAST)
			},
			popBack = {
				navController.popBackStack()
			}
		)
	}
	// The forecast argument is read the same way as the monthly tasks destination below. Both
	// tasks pages open InsightRefineDestination directly through navController, by name, rather
	// than through appRouter.
	composable(
		route = DailyTasksDestination.route,
		arguments = DailyTasksDestination.argument()
	) {
		val forecast = it.getString(ForecastArgument) ?: String.EMPTY
		AppHost.DailyTasksPage(
			openEncodedSource = { entry ->
				appRouter.navigateToEncodedSource(entry, SourcesAnalytics.DAILY_TASKS_CREATION)
			},
			openInfo = { category: String ->
				appRouter.navigateToEncodedSource(category, SourcesAnalytics.DAILY_TASKS_FORECAST)
			},
			popBack = {
				navController.popBackStack()
			},
			editAction = {
				navController.navigate(InsightRefineDestination.name)
			},
			forecast = forecast
		)
	}
	composable(
		route = ManageContentDestination.route,
		arguments = ManageContentDestination.argument()
	) {
		val contextId = it.getString(ContextId) ?: String.EMPTY
		// This call sits directly in the composable body, so it runs on every composition of this
		// entry, before HomeGraph is drawn. The home graph's items callback then pushes
		// ItemsDestination with ManageContentContext, while dashboard just pops back.
		appRouter.setContentSource(
			key = contextId,
			source = Content
		)
		HomeGraph(
			items = {
				navController.navigate(ItemsDestination(ManageContentContext))
			},
			dashboard = {
				navController.popBackStack()
			},
			projects = {
				appRouter.navigateToProjects()
			},
			analytics = {
				appRouter.navigateToAnalytics(SourcesAnalytics.HOME_ANALYTICS)
			}
		)
	}
	// Only mood_id is declared, as IntType. The source argument is not declared here, and it
	// defaults to "dashboard" when it is missing. The 10 ms linear fade makes the entry
	// effectively instant.
	composable(
		route = SolriVikDestination.route,
		arguments = listOf(
			navArgument("mood_id") { type = NavType.IntType }
		),
		enterTransition = {
			fadeIn(animationSpec = tween(durationMillis = 10, easing = LinearEasing))
		}
	) {
		// Bundle.getInt never returns null. It yields 0 for a missing key, so Int.unsetIndex() is
		// used only when the arguments bundle itself is null.
		val moodId = it.arguments?.getInt("mood_id") ?: Int.unsetIndex()
		val source = it.arguments?.getString("source") ?: "dashboard"
		// The page requires the composition's LocalContext to be an Activity. Any other context
		// type makes this cast throw.
		val context = LocalContext.current as Activity

		// The Hilt entry point is resolved from the activity's component to obtain the injected
		// factory, which MoodCreateViewModel.createFactory wraps together with the mood id and
		// source.
		val factory = EntryPointAccessors.fromActivity(context, MoodCreateEntryPoint::class.java)
			.moodCreateViewModelFactory()
		// viewModel() stores the instance in the back stack entry's ViewModelStore. The factory is
		// therefore consulted only the first time for this entry, and later compositions reuse
		// that instance.
		val viewModel: MoodCreateViewModel = viewModel(
			factory = factory.let { component ->
				MoodCreateViewModel.createFactory(
					factory = component,
					screenName = String.EMPTY,
					moodId = moodId,
					source = source
				)
			}
		)
		// Both popBack and dismiss pop one entry. Confirming calls the caller's onDismiss, and
		// logging out calls onClose.
		MoodCreatePage(
			viewModel = viewModel,
			logOutAction = onClose,
			onConfirm = onDismiss,
			popBack = {
				navController.popBackStack()
			},
			dismiss = {
				navController.popBackStack()
			}
		)
	}
	composable(
		route = MonthlyTasksDestination.route,
		arguments = MonthlyTasksDestination.argument()
	) {
		// Despite its name, this value holds the forecast argument, not an Android context.
		val context = it.getString(ForecastArgument) ?: String.EMPTY

		AppHost.MonthlyTasksPage(
			openEncodedSource = { entry ->
				appRouter.navigateToEncodedSource(entry, SourcesAnalytics.MONTHLY_TASKS_CREATION)
			},
			openInfo = { category ->
				appRouter.navigateToEncodedSource(category, SourcesAnalytics.MONTHLY_TASKS_FORECAST)
			},
			popBack = { navController.popBackStack() },
			editAction = {
				navController.navigate(InsightRefineDestination.name)
			},
			forecast = context
		)
	}
	composable(
		route = InsightsDestination.route,
		arguments = InsightsDestination.argument()
	) {
		// openTasks makes two router calls in sequence: first the navigation to
		// PendingTasksSource, then the event source update to INSIGHTS_PENDING_SECONDARY.
		AppHost.InsightsPage(
			projectDetails = appRouter::navigateToProjects,
			monthlyTasks = {
				appRouter.navigateToEncodedSource(it, SourcesAnalytics.INSIGHTS_MONTHLY_TASKS)
			},
			dailyTasks = {
				appRouter.navigateToEncodedSource(it, SourcesAnalytics.INSIGHTS_DAILY_TASKS)
			},
			updateInsight = { insight, source ->
				appRouter.navigateToUpdateInsight(insight, source)
			},
			openTasks = {
				appRouter.navigateToCategory(PendingTasksSource)
				appRouter.updateEventSource(SourcesAnalytics.INSIGHTS_PENDING_SECONDARY)
			},
			openInsightsSource = { category, source ->
				appRouter.navigateToSourceEntry(category, source)
			},
			onNoteCreation = {
				appRouter.navigateToEncodedSource(it, SourcesAnalytics.NOTE_ANALYTICS)
			}
		)
	}
	composable(
		route = InsightRefineDestination.route,
		arguments = InsightRefineDestination.argument()
	) {
		RefineInsightPage(
			openRoute = { route ->
				appRouter.navigateToAppRoute(route)
			},
			popBack = {
				navController.popBackStack()
			}
		)
	}
	composable(
		route = ForecastDestination.route,
		arguments = ForecastDestination.argument()
	) {
		AppHost.ForecastPage(
			navigateToEncodedSource = { url ->
				appRouter.navigateToEncodedSource(url, SourcesAnalytics.FORECAST_RELATED)
			},
			popBack = {
				navController.popBackStack()
			}
		)
	}
	composable(
		route = ProjectsDestination.route,
		arguments = ProjectsDestination.argument()
	) {
		AppHost.ProjectsPage(
			manageProjects = { id ->
				if (id != null) {
					appRouter.navigateToProjectFilteredItems(id)
				} else {
					appRouter.navigateToAppRoute(ManageProjects)
				}
			},
			insights = appRouter::navigateToInsights,
			addProject = {
				appRouter.navigateToAppRoute(AddProject)
			},
			addItem = {
				appRouter.navigateToUpdateInsight(it, SourcesAnalytics.PROJECTS_UPDATE)
			}
		)
	}
	composable(
		route = PendingTasksDestination.route,
		arguments = PendingTasksDestination.argument()
	) {
		AppHost.PendingTasksPage(
			closePage = navController::popBackStack,
			openInsight = { insight, source ->
				appRouter.navigateToUpdateInsight(insight, source)
			},
			openForecast = { forecast ->
				appRouter.navigateToEncodedSource(forecast, SourcesAnalytics.DASHBOARD_FORECAST_PENDING)
			})
	}
	composable(
		route = ProfileDestination.route,
		arguments = ProfileDestination.argument()
	) {
		// Back here navigates home rather than popping. Logging out is reported upward through
		// onError with LogOutMessage.
		AppHost.ProfilePage(
			onClickCustomization = {
				navController.navigate(SourceHeader.recurrentDestination().asName())
			},
			popBack = {
				appRouter.navigateToHome()
			},
			logOut = { onError(LogOutMessage) },
			privacy = {
				appRouter.navigateToAppRoute(Privacy)
			},
			openCategory = { category ->
				appRouter.navigateToInfiniteSource(category)
			},
			refineInsight = {
				navController.navigate(InsightRefineDestination.name)
			}
		)
	}
	composable(
		route = AppDestination.route,
		arguments = AppDestination.navArguments()
	) {
		val source = it.getString(SourceHeader) ?: String.EMPTY
		// The type argument is kept nullable on purpose, because the page shows its header only
		// when no type was passed.
		val typeArgument = it.getString("type")
		val popupSource = it.getString(Popup) ?: String.EMPTY
		// addSource and closeAction both reuse the source argument captured above. popBack
		// navigates with an empty source and the INFINITE_SOURCES_TEXT_CLOSE tag instead of
		// popping. openForecast is a function reference, so the page supplies both the source and
		// the analytics tag.
		AppHost.CategoryPage(
			navigateToSources = { category ->
				appRouter.navigateToInfiniteSource(category)
			},
			openProjectTasks = { id ->
				appRouter.navigateToProjectFilteredItems(id)
			},
			openPrivacy = {
				appRouter.navigateToAppRoute(Privacy)
			},
			navigateToTests = {
				appRouter.navigateToTests("")
			},
			navigateToExerciseScreen = {
				appRouter.navigateToExercise()
			},
			expandPopup = { expandable ->
				appRouter.navigateToPopup(expandable)
			},
			addSource = {
				appRouter.navigateToEncodedSource(
					source = source,
					sourceEntry = SourcesAnalytics.INFINITE_SOURCE_TEXT_CREATION
				)
			},
			addInsight = {
				appRouter.navigateToAppRoute(InsightCreation)
			},
			closeAction = {
				appRouter.navigateToInfiniteSource(source)
			},
			openForecast = appRouter::navigateToEncodedSource,
			popBack = {
				appRouter.navigateToEncodedSource(String.EMPTY, SourcesAnalytics.INFINITE_SOURCES_TEXT_CLOSE)
			},
			source = source,
			header = typeArgument == null,
			popupSource = popupSource
		)
	}

	composable(
		route = NoteEditDestination.route,
		arguments = NoteEditDestination.argument()
	) {
		// An empty noteId is passed when the Id argument is absent. The loadData callback only
		// pops back, while a finished edit hands the text, category and result to the notes result
		// route.
		val noteId = it.getString(Id) ?: String.EMPTY
		NoteEditScreen(
			loadData = {
				navController.popBackStack()
			},
			editedText = { text, category, notesResult ->
				appRouter.navigateToNotesResult(text, category, notesResult)
			},
			noteId = noteId
		)
	}
	composable(
		route = AppHeader2Destination.route,
		arguments = AppHeader2Destination.argument()
	) {
		AppHost.HeaderSourcePage(
			navigateToSources = appRouter::navigateToInfiniteSource,
			openAnalytics = appRouter::navigateToAnalytics,
			openForecast = { text, author ->
				appRouter.navigateToForecast(text, author)
			},
			openPrivacy = { privacy ->
				appRouter.navigateToSourceEntry(privacy, SourcesAnalytics.PRIVACY_SECONDARY)
			}
		)
	}

	composable(
		route = TestNavDestination.route,
		arguments = TestNavDestination.argument()
	) {
		// When no source argument is present, the tests page is tagged as opened from the
		// dashboard test card.
		val source = it.getString(SourceArgument) ?: SourcesAnalytics.DASHBOARD_TEST_CARD
		// Closing a test routes to the flagged item for that test id, with the passed flag taken
		// from the page's TestNavParam.
		AppHost.TestsPage(
			closeAction = { params: TestNavParam ->
				appRouter.navigateToFlaggedItem(params.testId, params.passed)
			},
			refineInsight = {
				navController.navigate(InsightRefineDestination.name)
			},
			source = source,
			accountManagement = {
				navController.navigate(SourceHeader.recurrentDestination().asName())
			},
			shareApp = {
				appRouter.navigateToAppRoute(ShareApp)
			},
			new = { id ->
				appRouter.navigateToPassed(id)
			}
		)
	}
	// With its deep links, this destination can be entered from outside the app, and in that case
	// deepLinkAction pops it.
	composable(
		route = TestResultDestination.route,
		arguments = listOf(
			navArgument("test_id") { type = NavType.StringType },
			navArgument("passed") { type = NavType.BoolType }
		),
		deepLinks = TestResultDestination.deepLinks()
	) {
		// Bundle.getBoolean returns false for a missing key, so a result without a passed flag is
		// treated as failed.
		val passed = it.arguments?.getBoolean("passed") ?: false
		val testId = it.arguments?.getString("test_id") ?: String.EMPTY
		// onContentFinished pops this result first and then navigates to the flagged item with
		// flagValue false. The new entry therefore replaces the result page instead of stacking on
		// it. New achievements are surfaced through onError as an ErrorStyle message.
		TestResultPage(
			testResult = if (passed) {
				TestResultDestination.Passed
			} else {
				TestResultDestination.Failed
			},
			openTest = {
				appRouter.navigateFromSource("tests", it)
			},
			newAchievements = {
				val message = ErrorStyle(R.string.new_achievement)
				onError(message)
			},
			onContentFinished = { type ->
				navController.popBackStack()
				appRouter.navigateToFlaggedItem(
					entry = type,
					flagValue = false
				)
			},
			popBack = onDismiss,
			id = testId,
			deepLinkAction = {
				navController.popBackStack()
			}
		)
	}
	composable(
		route = SourceInfoDestination.route,
		arguments = listOf(
			navArgument("source") { type = NavType.StringType }
		)
	) { backStackEntry ->
		val source = backStackEntry.arguments?.getString("source") ?: String.EMPTY
		// Back pops this page, and a missing source argument becomes an empty string.
		SourceInfoPage(
			source = source,
			onBack = {
				navController.popBackStack()
			}
		)
	}
	composable(
		route = SourceEntryDestination.route,
		arguments = listOf(
			navArgument("source") { type = NavType.StringType }
		)
	) { backStackEntry ->
		val source = backStackEntry.arguments?.getString("source") ?: String.EMPTY
		// Route of this entry, handed to the router when the page asks to open it
		val route = backStackEntry.destination.route!!
		// The page's result, its back action and any error all leave this entry. openRoute sends
		// the router the registered route of this destination.
		SourceEntryPage(
			source = source,
			onError = onError,
			onResult = {
				navController.popBackStack()
			},
			openRoute = {
				appRouter.navigateToRoute(route)
			},
			popBack = {
				navController.popBackStack()
			}
		)
	}
	// Log out reuses SourceEntryPage with a fixed "log_out" source and no arguments. Its openRoute
	// targets its own route.
	composable(
		route = MainDestination.LogOut.route
	) {
		SourceEntryPage(
			destination = MainDestination.LogOut,
			source = "log_out",
			onError = onError,
			onResult = {
				navController.popBackStack()
			},
			openRoute = {
				appRouter.navigateToRoute(MainDestination.LogOut.route)
			},
			popBack = {
				navController.popBackStack()
			}
		)
	}
}
