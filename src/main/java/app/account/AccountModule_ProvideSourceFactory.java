/*
 * Produces the AccountLocalDataSource by handing the AuthSession to the module's
 * provideLocalSource, and throws on a null result.
 */
package app.account;

import dagger.internal.Preconditions;
import account.data.AccountLocalDataSource;

import app.auth2.AuthSession;

public final class AccountModule_ProvideSourceFactory {

  public static AccountLocalDataSource provideSource(AccountModule instance, AuthSession store) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalSource(store));
  }
}
