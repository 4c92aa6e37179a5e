/*
 * Gives the journal screens the app theme under this package's name.
 */
package journal.ui

typealias BreezeTheme = theme.BreezeTheme
