package insights.usecase

/**
 * The check-up tests in the order the check-up tab shows them.
 */
typealias CheckUpTestsUseCase = GetCheckUpTestsUseCase
