package app.account;

import kt.u_2;

import qs.a0_2;

public final class AccountModule_ProvideDispatcherFactory implements dr.a_2 {

  /**
   * Builds the u_2 from client with provideRetrofit, then returns it through eq.d_2.d.
   */
  public static u_2 provideDispatcher(AccountModule instance, a0_2 client) {
    return eq.d_2.d(instance.provideRetrofit(client));
  }
}
