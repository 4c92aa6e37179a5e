/*
 * Builds the AccountRepository through the module's provideRepository, passing the
 * AccountDataSource and then the AccountLocalDataSource, and throws on a null result.
 */
package app.account;

import dagger.internal.Preconditions;
import account.AccountRepository;

import account.data.AccountDataSource;
import account.data.AccountLocalDataSource;

public final class AccountModule_ProvideRepositoryFactory {

  public static AccountRepository provideRepository(AccountModule instance,
      AccountDataSource cache, AccountLocalDataSource source) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(cache, source));
  }
}
