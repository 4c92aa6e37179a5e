/*
 * Exposes three client values fetched through d() from q5.b_2.a; an exception there surfaces as
 * ExceptionInInitializerError on first use and NoClassDefFoundError afterwards.
 */
package app.network.config;

/** Values read once at class initialization. */
public final class ClientConfig {
  private static final String clientId = q5.b_2.a.a().d();
  private static final String clientSecret = q5.b_2.a.n().d();
  private static final String clientScope = q5.b_2.a.o().d();

  public static final String getClientId() {
    return clientId;
  }

  public static final String getClientSecret() {
    return clientSecret;
  }

  public static final String getClientScope() {
    return clientScope;
  }
}
