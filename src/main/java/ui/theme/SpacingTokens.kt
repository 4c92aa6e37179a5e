package ui.theme

/** The spacing scale, defined in [app.theme.Dimens]. */
typealias SpacingTokens = app.theme.Dimens
