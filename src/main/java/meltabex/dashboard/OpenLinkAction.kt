package meltabex.dashboard

import androidx.compose.ui.platform.UriHandler

// Reports the click, then opens the partner page.
internal class OpenLinkAction(
    private val onClick: () -> Unit,
    private val uriHandler: UriHandler,
) : () -> Unit {
    override fun invoke() {
        // The click is reported first, so it is still counted if openUri throws.
        onClick()
        uriHandler.openUri("http://www.partner.example/app/?aff_sub=android")
    }
}
