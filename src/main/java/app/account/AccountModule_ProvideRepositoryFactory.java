package app.account;

import account.AccountRepository;

import account.data.AccountDataSource;
import account.data.AccountLocalDataSource;

public final class AccountModule_ProvideRepositoryFactory implements dr.a_2 {

  /**
   * Combines the remote cache and the local source; the argument order matches
   * provideRepository(cache, source).
   */
  public static AccountRepository provideRepository(AccountModule instance,
      AccountDataSource cache, AccountLocalDataSource source) {
    return eq.d_2.d(instance.provideRepository(cache, source));
  }
}
