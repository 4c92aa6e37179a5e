/*
 * Wraps one NavController in named navigation actions, and the controller is the only state they
 * share. Each action makes a navigate call with launchSingleTop set, and most also pop the back
 * stack up to a given or fixed route with inclusive set. Some actions are lambda-valued properties
 * that can be passed as values, while the rest are functions that take the route to pop up to.
 * Routes that carry an argument are built by appending a slash and the value to a base route name.
 */
package app.navigation3

import app.error2.AppError
import app.error2.NoError
import app.navigation.Route
import app.navigation2.AccountDestination
import app.navigation2.LoginDestination
import app.navigation2.NavItem
import x3.NavController

class AppRouter(
  private val navController: NavController,
) {

  val navigateRoot = {
    navController.navigate(Route.Main.name) {
      launchSingleTop = true
      popUpTo(Route.Splash.name) {
        inclusive = true
      }
    }
  }

  val navigatePopUp = { popUpScreen: String ->
    navController.navigate(Route.Onboarding.name) {
      launchSingleTop = true
      // Only clear the back stack when a screen to pop up to is given
      if (popUpScreen.isNotEmpty()) {
        popUpTo(popUpScreen) { inclusive = true }
      }
    }
  }

  val navigateHome = {
    navController.navigate(Route.Main.name) {
      launchSingleTop = true
      popUpTo(LoginDestination.Login.route) {
        inclusive = true
      }
    }
  }

  private val navigateLogin = {
    navController.navigate(Route.Main.name) {
      launchSingleTop = true
      popUpTo(AccountDestination.Auth.route) {
        inclusive = true
      }
    }
  }

  /**
   * Order matters here, because the Main navigation runs first and clears Splash, and then Home is
   * pushed with no options on top of it.
   */
  val restartApp = {
    navigateRoot()
    navController.navigate(NavItem.Home.route)
  }

  private val navigateMain = {
    navController.navigate(AccountDestination.Auth.route) {
      launchSingleTop = true
      popUpTo(LoginDestination.Login.route) {
        inclusive = true
      }
    }
  }

  private val navigateUp: () -> Unit = {
    navController.navigateUp()
  }

  fun navigateToRoot(root: String) {
    navController.navigate(Route.Main.name) {
      launchSingleTop = true
      popUpTo(root) { inclusive = true }
    }
  }

  /**
   * Issues exactly the same request as navigateToRoot.
   */
  fun navigateToRootAndReplace(root: String) {
    navController.navigate(Route.Main.name) {
      launchSingleTop = true
      popUpTo(root) {
        inclusive = true
      }
    }
  }

  fun navigateToMessagePopUp( popUpScreen: String, message: AppError) {
    // The error code becomes a path segment, so a message with code 7 yields Route.Main.name
    // followed by "/7".
    navController.navigate("${Route.Main.name}/${message.code}") {
      launchSingleTop = true
      popUpTo(popUpScreen) { inclusive = true }
    }
  }

  /**
   * When no message is passed, the route carries the code of a fresh NoError.
   */
  fun navigateToMessage(popUpScreen: String, message: AppError = NoError()) {
    navController.navigate("${Route.OnboardingAnimated.name}/${message.code}") {
      launchSingleTop = true
      popUpTo(popUpScreen) { inclusive = true }
    }
  }



  fun navigateToLogin(popUpScreen: String) {
    navController.navigate(LoginDestination.Login.route) {
      launchSingleTop = true
      popUpTo(popUpScreen) { inclusive = true }
    }
  }

  /**
   * The route to pop is fixed to the Auth route rather than taken from the caller.
   */
  fun navigateToLoginMessage( message: AppError) {
    navController.navigate("${LoginDestination.Login.route}/${message.code}") {
      launchSingleTop = true
      popUpTo(AccountDestination.Auth.route) { inclusive = true }
    }
  }

  fun navigateToAuthPlace(popUpScreen: String, authPlace: String) {
    // authPlace is appended as given, with no check or encoding.
    navController.navigate("${AccountDestination.Auth.route}/$authPlace") {
      launchSingleTop = true
      popUpTo(popUpScreen) { inclusive = true }
    }
  }

  /**
   * Always goes to the OnboardingUserName route, whatever root is passed.
   */
  fun navigateToScreen(root: String) {
    navController.navigate(Route.OnboardingUserName.name) {
      launchSingleTop = true
      popUpTo(root) { inclusive = true }
    }
  }

}
