/*
 * Creates the AccountApi from a Retrofit instance through the module's provideAccountService, and
 * throws on a null return.
 */
package app.account;

import dagger.internal.Preconditions;
import app.account.api.AccountApi;

import retrofit2.Retrofit;

public final class AccountModule_ProvideScopeFactory {

  public static AccountApi provideScope(AccountModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountService(retrofit));
  }
}
