package config

/**
 * A label that the remote config sets for the paywall.
 */
class LabelConfig(val label: String)
