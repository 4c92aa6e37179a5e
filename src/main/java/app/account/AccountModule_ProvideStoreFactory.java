/*
 * Obtains the AuthSession from the module's provideAuthRepository using the Application, and
 * throws if that returns null.
 */
package app.account;

import dagger.internal.Preconditions;
import android.app.Application;

import app.auth2.AuthSession;

public final class AccountModule_ProvideStoreFactory {

  public static AuthSession provideStore(AccountModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(application));
  }
}
