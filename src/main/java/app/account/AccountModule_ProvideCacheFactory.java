/*
 * Supplies an AccountDataSource by passing the API to the module's provideRemoteSource, and throws
 * if that returns null.
 */
package app.account;

import dagger.internal.Preconditions;
import account.data.AccountDataSource;

import app.account.api.AccountApi;

public final class AccountModule_ProvideCacheFactory {

  public static AccountDataSource provideCache(AccountModule instance, AccountApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteSource(api));
  }
}
