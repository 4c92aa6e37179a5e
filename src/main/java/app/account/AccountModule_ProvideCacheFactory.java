package app.account;

import account.data.AccountDataSource;

import app.account.api.AccountApi;

public final class AccountModule_ProvideCacheFactory implements dr.a_2 {

  /**
   * Builds AccountDataSource from api with provideRemoteSource, then returns it through eq.d_2.d.
   */
  public static AccountDataSource provideCache(AccountModule instance, AccountApi api) {
    return eq.d_2.d(instance.provideRemoteSource(api));
  }
}
