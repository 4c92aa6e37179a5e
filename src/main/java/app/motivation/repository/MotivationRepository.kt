package app.motivation.repository

import app.motivation.Motivation
import kotlinx.coroutines.flow.Flow

/**
 * The daily quote: the one last shown (kept in a preferences DataStore) and new ones from the
 * bundled assets/motivations files (MotivationRepositoryImp).
 */
interface MotivationRepository {
    suspend fun getDailyMotivation(): Flow<Motivation>

    /** A random quote of the assets, stamped now; Motivation.EMPTY when there is none. */
    suspend fun loadRandomMotivation(): Motivation

    suspend fun updateDailyMotivation(motivation: Motivation)

    // The names GetDailyMotivationUseCase calls.
    suspend fun observeMotivation(): Flow<Motivation> = getDailyMotivation()

    suspend fun fetchMotivation(): Motivation = loadRandomMotivation()

    suspend fun saveMotivation(motivation: Motivation) = updateDailyMotivation(motivation)
}
