/*
 * Draws the bottom navigation bar as a 58dp themed surface at the bottom of a 66dp box, with the
 * add button centred on top. The caller owns navigation state: it passes selectedRoute, each tab
 * compares that string with route constants to choose its selected colour and icon, and taps go
 * straight to the given callbacks without changing anything here. Colours come from NavBarDimens
 * for the current theme. After every successful composition the route is sent back through
 * onTabSelected, so the caller hears it on each recomposition and not only when it changes.
 */
package app.ui.navbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.navigation2.GraphRoutes
import com.jalnenex.breeze.main.R
import mainpage.NavBarDimens
import navigation.NavItem

@Composable
fun BottomNavBar(
    isDarkTheme: Boolean,
    selectedRoute: String,
    onHomeClick: () -> Unit,
    onInsightsClick: () -> Unit,
    onCoursesClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onAddClick: () -> Unit,
    onTabSelected: (String) -> Unit
) {
    // Built again on each recomposition from isDarkTheme, so a theme switch recolours the whole
    // bar on the next pass.
    val navBarDimens = NavBarDimens(isDarkTheme)

    // Reports the selected route after every successful composition
    SideEffect { onTabSelected(selectedRoute) }

    // The box is 66dp tall and the surface only 58dp, which leaves a transparent 8dp strip above
    // the bar.
    Box(
        modifier = Modifier.fillMaxWidth().height(66.dp)
    ) {
        // Color(ULong) reads its argument as Compose's packed colour value, so navBarColor and the
        // other NavBarDimens colours must hold that packed form, not a plain 0xAARRGGBB number.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .align(Alignment.BottomCenter),
            color = Color(navBarDimens.navBarColor.toULong())
        ) {
            // All five children have weight 1f, so they split the width equally and SpaceEvenly
            // has no space left to share out; on a 360dp wide bar each slot is 72dp, and the empty
            // third slot lies under the add button.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly,
                content = {
                    val isMoodSelected = selectedRoute == GraphRoutes.HomeGraph.dashboardRoute.route ||
                            selectedRoute == GraphRoutes.HomeGraph.moodsRoute.route ||
                            selectedRoute == GraphRoutes.HomeGraph.statsRoute.route

                    NavBarItem(
                        color = if (isMoodSelected) {
                            // Home stays highlighted on any of three HomeGraph routes (dashboard,
                            // moods or stats), while every other tab matches exactly one graph
                            // route.
                            Color(navBarDimens.navBarMoodSelectedColor.toULong())
                        } else {
                            Color(navBarDimens.navBarItemColor.toULong())
                        },
                        icon = if (isMoodSelected) {
                            NavItem.HomeItem(isDarkTheme).selectedIcon
                        } else {
                            NavItem.HomeItem(isDarkTheme).icon
                        },
                        name = R.string.nav_home,
                        isActive = isMoodSelected,
                        modifier = Modifier.weight(1f),
                        onClick = onHomeClick
                    )

                    val isCourses = selectedRoute == GraphRoutes.CoursesGraph.route
                    NavBarItem(
                        color = if (isCourses) {
                            Color(navBarDimens.navBarStatsSelectedColor.toULong())
                        } else {
                            Color(navBarDimens.navBarItemColor.toULong())
                        },
                        icon = if (isCourses) {
                            NavItem.CoursesItem(isDarkTheme).selectedIcon
                        } else {
                            NavItem.CoursesItem(isDarkTheme).icon
                        },
                        name = R.string.nav_courses,
                        isActive = isCourses,
                        modifier = Modifier.weight(1f),
                        onClick = onCoursesClick
                    )

                    Spacer(Modifier.weight(1f))

                    val isInsights = selectedRoute == GraphRoutes.TestsGraph.route
                    NavBarItem(
                        color = if (isInsights) {
                            Color(navBarDimens.navBarInsightsSelectedColor.toULong())
                        } else {
                            Color(navBarDimens.navBarItemColor.toULong())
                        },
                        icon = if (isInsights) {
                            NavItem.InsightsItem(isDarkTheme).selectedIcon
                        } else {
                            NavItem.InsightsItem(isDarkTheme).icon
                        },
                        name = R.string.nav_insights,
                        isActive = isInsights,
                        modifier = Modifier.weight(1f),
                        onClick = onInsightsClick
                    )

                    val isSettings = selectedRoute == GraphRoutes.SettingsGraph.route
                    NavBarItem(
                        color = if (isSettings) {
                            // If selectedRoute matches none of the checked routes, every tab shows
                            // navBarItemColor and its unselected icon.
                            Color(navBarDimens.navBarSettingsSelectedColor.toULong())
                        } else {
                            Color(navBarDimens.navBarItemColor.toULong())
                        },
                        icon = if (isSettings) {
                            NavItem.SettingsItem(isDarkTheme).selectedIcon
                        } else {
                            NavItem.SettingsItem(isDarkTheme).icon
                        },
                        name = R.string.nav_settings,
                        isActive = isSettings,
                        modifier = Modifier.weight(1f),
                        onClick = onSettingsClick
                    )
                }
            )
        }
        // Declared after the surface, so it is drawn over it. Centred in the 66dp box, its centre
        // is at 33dp, which is 4dp above the surface's centre at 37dp. A tap only calls onAddClick
        // and never changes which tab is selected.
        NavBarBtn(
            modifier = Modifier
                .align(Alignment.Center),
            onClick = onAddClick
        )
    }
}
