package app.account;

import android.app.Application;

import app.auth2.AuthSession;

public final class AccountModule_ProvideStoreFactory implements dr.a_2 {

  /**
   * Builds AuthSession from the Application with provideAuthRepository, then returns it through
   * eq.d_2.d.
   */
  public static AuthSession provideStore(AccountModule instance, Application application) {
    return eq.d_2.d(instance.provideAuthRepository(application));
  }
}
