package app.account;

import app.account.api.AccountApi;

import kt.u_2;

public final class AccountModule_ProvideScopeFactory implements dr.a_2 {

  /**
   * Builds the AccountApi from retrofit with provideAccountService, then returns it through
   * eq.d_2.d.
   */
  public static AccountApi provideScope(AccountModule instance, u_2 retrofit) {
    return eq.d_2.d(instance.provideAccountService(retrofit));
  }
}
