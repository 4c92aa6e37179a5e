package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class ViewSystemBarsController(private val view: View) : SystemBarsController {
    private val window: Window?
    private val insetsController: WindowInsetsControllerCompat

    init {
        val context = view.context
        window = findWindow(context)
        // Throws if the view yields no insets controller.
        insetsController = ViewCompat.getWindowInsetsController(view)!!
    }

    private fun findWindow(context: Context): Window? {
        var ctx: Context = context
        // The view's context may wrap the Activity in other ContextWrappers. A non-activity
        // context gives a null window.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx.window
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * Set status bar color.
     * - color: color to apply to the status bar.
     * - darkIcons: true -> use dark icons (for light backgrounds).
     * - transformColorForLightContent: applied to the color when dark icons were requested but could not be applied.
     */
    override fun setStatusBarColor(color: Color, darkIcons: Boolean,
                                   transformColorForLightContent: (Color) -> Color) {
        // Icons are set first so the check below reads back whether this request took effect.
        setLightIcons(darkIcons)
        // With no window, only the icon appearance changes and the color is left alone.
        window?.let {
            val finalColor = if (darkIcons && !insetsController.isAppearanceLightStatusBars) {
                // Dark icons could not be applied, so adjust the color to keep light icons readable.
                transformColorForLightContent(color)
            } else color

            it.statusBarColor = finalColor.toArgb()
        }
    }

    /**
     * Set whether the status bar icons are drawn dark (for light backgrounds).
     */
    fun setLightIcons(darkIcons: Boolean) {
        insetsController.isAppearanceLightStatusBars = darkIcons
    }
}
