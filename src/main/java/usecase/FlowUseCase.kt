package usecase

import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * A common use case abstraction used for use case which defines operations to coroutines.
 *
 * @param P The type of the data that will be used as a command for [run].
 * @param R The type of the data that will be retrieved by flow when [invoke] is called.
 */
abstract class FlowUseCase<in P, out R>(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Does some work in the default implementation of [invoke]
     *
     * @param p The parameter object with some values.
     *
     * @return A flow of [R] values which will be requested by [invoke].
     */
    protected abstract suspend fun run(p: P): Flow<Result<R>>

    /**
     * Calls [run] and collects its flow on the given dispatcher, turning any thrown error into [Result.Error].
     *
     * @param p The parameter object which be sent to be used in [run].
     *
     * @return The flow of [R].
     */
    suspend operator fun invoke(p: P): Flow<Result<R>> = run(p)
        .catch { emit(Result.Error(Exception(it))) }
        .flowOn(coroutineDispatcher)
}
