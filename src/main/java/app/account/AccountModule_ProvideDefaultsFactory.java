/*
 * Supplies the module's OkHttpClient from provideOkHttpClient, and throws if that returns null.
 */
package app.account;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class AccountModule_ProvideDefaultsFactory {

  public static OkHttpClient provideDefaults(AccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
