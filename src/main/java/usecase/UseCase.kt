package usecase

import app.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A common use case abstraction used for use case which defines operations to coroutines.
 *
 * @param P The type of the data that will be used as a command for [run].
 * @param R The type of the data that will be retrieved after calling [invoke].
 */
abstract class UseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Does some work in the default implementation of [invoke]
     *
     * @param p The parameter object with some values.
     *
     * @return Any object of [R].
     */
    protected open suspend fun run(p: P): R = execute(p)

    /**
     * The other name for [run]: a use case overrides either one, and each calls the other.
     */
    protected open suspend fun execute(p: P): R = run(p)

    /**
     * This method in the implementation should call [run] with a given coroutine context.
     *
     * @param p The parameter object which be sent to be used in [run].
     *
     * @return [Result] with successful object or an exception.
     */
    suspend operator fun invoke(p: P): Result<R> = try {
        // run executes on coroutineDispatcher (IO unless another is given), and the caller resumes
        // in its own context once the value is wrapped.
        withContext(coroutineDispatcher) { Result.Success(run(p)) }
    } catch (e: Exception) {
        // Any Exception from run is returned here instead of thrown; a Throwable that is not an
        // Exception still reaches the caller.
        Result.Error(e)
    }

    suspend fun getResult(p: P): Result<R> = invoke(p)
}
