/*
 * Exposes three keys read through f() on the same three q5.b_2.a sources that ClientConfig reads
 * with d(); a failure while loading makes the class unusable.
 */
package app.network.config;

/** Values read once at class initialization. */
public final class EndpointConfig {
  private static final String primaryKey = q5.b_2.a.a().f();
  private static final String secondaryKey = q5.b_2.a.n().f();
  private static final String tertiaryKey = q5.b_2.a.o().f();

  public static final String getPrimaryKey() {
    return primaryKey;
  }

  public static final String getSecondaryKey() {
    return secondaryKey;
  }

  public static final String getTertiaryKey() {
    return tertiaryKey;
  }
}
