/*
 * Requests a password reset for the given email and reports only whether it succeeded, dropping
 * any error detail.
 */
package account.usecase

import account.AccountRepository
import usecase.UseCase

class ResetPasswordUseCase(private val repository: AccountRepository) : UseCase<String, Boolean>() {
    override suspend fun execute(email: String): Boolean = repository.resetPassword(email).isSuccess
}
