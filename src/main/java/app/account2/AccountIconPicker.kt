/*
 * Picks one of five account icon drawables, choosing one at random on first use and keeping its
 * index in UserPreferences so later calls return the same icon.
 */
package app.account2

import app.common.unsetIndex
import app.preferences.UserPreferences
import com.jalnenex.breeze.account.R

class AccountIconPicker(private val userPreferences: UserPreferences) {

    private val icons = listOf(
        R.drawable.ic_account_empty_beige,
        R.drawable.ic_account_empty_blue,
        R.drawable.ic_account_empty_gray,
        R.drawable.ic_account_empty_green,
        R.drawable.ic_account_empty_yellow
    )

    fun getIcon(): Int {
        // -1 marks that no icon has been picked yet.
        if (userPreferences.getIconIndex() == Int.unsetIndex()) {
            val rand = (icons.indices).random()
            userPreferences.setIconIndex(rand)
        }
        return icons[userPreferences.getIconIndex()]
    }

}
