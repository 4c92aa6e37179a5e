package usecase

import app.result.Result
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
    protected open suspend fun run(p: P): Flow<Result<R>> = execute(p)

    /**
     * The other name for [run]: a use case overrides either one, and each calls the other.
     */
    protected open suspend fun execute(p: P): Flow<Result<R>> = run(p)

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

    suspend fun getFlowResult(p: P): Flow<Result<R>> = invoke(p)
}
