/*
 * Advances to the next TutorialStep in declaration order, or returns null after the last.
 */
package flowers.logic

import com.jalnenex.breeze.talsaro.domain.entity.TutorialStep

fun TutorialStep.nextStep() = TutorialStep.values().getOrNull(TutorialStep.values().indexOf(this) + 1)
