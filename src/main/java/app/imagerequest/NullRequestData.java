/*
 * Singleton marker whose only behavior is returning a fixed name from toString.
 */
package app.imagerequest;

public final class NullRequestData {

    public static final NullRequestData INSTANCE = new NullRequestData();

    private NullRequestData() {}

    @Override
    public String toString() {
        return "coil.request.NullRequestData";
    }
}
