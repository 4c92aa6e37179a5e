package app.result

/**
 * Asks the store to show its in-app review. app.rate.RateManager implements it.
 */
interface RateRequester {
    suspend fun rate()

    suspend fun launchRateFlow() = rate()
}

typealias RateManager = RateRequester

typealias ResultStore = RateRequester
