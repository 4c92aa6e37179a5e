package app.account;

import account.data.AccountLocalDataSource;

import app.auth2.AuthSession;

public final class AccountModule_ProvideSourceFactory implements dr.a_2 {

  /**
   * Builds the local source from store with provideLocalSource, then returns it through eq.d_2.d.
   */
  public static AccountLocalDataSource provideSource(AccountModule instance, AuthSession store) {
    return eq.d_2.d(instance.provideLocalSource(store));
  }
}
