/*
 * Cycles through GameTheme in declaration order, returning to PURPLE after the last.
 */
package flowers.logic

import com.jalnenex.breeze.talsaro.domain.entity.GameTheme

internal fun GameTheme.nextTheme() =
    GameTheme.values().getOrNull(GameTheme.values().indexOf(this) + 1) ?: GameTheme.PURPLE
