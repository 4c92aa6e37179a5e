package talsaro.navigation

import app.navigation2.FlashcardDestination

/**
 * The game graph's three routes under the names TalsaRoGraph and ChainNavigator give them
 * (Route is FlashcardDestination there).
 */
val FlashcardDestination.Companion.Info get() = FlashcardDestination.FlashcardInfoScreen

val FlashcardDestination.Companion.Game get() = FlashcardDestination.FlashcardGameScreen

val FlashcardDestination.Companion.Result get() = FlashcardDestination.FlashcardInfoResult
