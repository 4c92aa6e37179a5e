package app.account;

import qs.a0_2;

public final class AccountModule_ProvideDefaultsFactory implements dr.a_2 {

  /**
   * Takes no dependencies and returns provideOkHttpClient's result through eq.d_2.d.
   */
  public static a0_2 provideDefaults(AccountModule instance) {
    return eq.d_2.d(instance.provideOkHttpClient());
  }
}
