package account.usecase

import account.AccountRepository
import usecase.UseCase

/**
 * Use case for changing a user's password.
 *
 * This use case delegates the password change to the repository.
 *
 * @property repository The repository used to perform the password change operation
 */
class ChangePasswordUseCase(
    private val repository: AccountRepository
) : UseCase<ChangePasswordUseCase.Params, Boolean>() {

    /**
     * Parameters for the change password request.
     *
     * @property token The current authentication token
     * @property email The user's email address
     * @property password The user's current password
     * @property newPassword The new password to set
     */
    data class Params(
        val token: String,
        val email: String,
        val password: String,
        val newPassword: String
    )

    /**
     * Executes the password change operation.
     *
     * @param param The parameters containing current password and new password
     * @return `true` if the password was changed successfully, `false` otherwise
     *         or in case of an error
     */
    override suspend fun execute(param: Params): Boolean {
        /**
         * Named arguments bind password and newPassword by name, so two equal-typed strings cannot
         * be silently swapped.
         */
        val result = repository.changePassword(
            token = param.token,
            email = param.email,
            password = param.password,
            newPassword = param.newPassword,
        )
        /**
         * A failure and a success holding anything but true both give false, so callers cannot
         * tell an error from a rejected change.
         */
        return result.getOrNull() == true
    }
}
