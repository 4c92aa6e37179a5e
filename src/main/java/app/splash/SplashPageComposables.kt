package app.splash

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object SplashPageComposables {
    /**
     * The splash logo (drawable splash_logo, whose id res/values/public.xml keeps at this value).
     */
    @Composable
    fun SplashPagePreview() {
        // With no content description, this image is treated as decorative by accessibility
        // services.
        Image(painterResource(2131231210), null)
    }
}
