package app.account;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class AccountModule_ProvideDispatcherFactory {

  /**
   * Builds the Retrofit from client with provideRetrofit, then returns it through eq.d_2.d.
   */
  public static Retrofit provideDispatcher(AccountModule instance, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client));
  }
}
