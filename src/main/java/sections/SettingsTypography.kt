package sections

typealias SettingsTypography = ui.theme.AvenirTypography
