/*
 * Singleton ImageTarget built with a null argument; the private constructor keeps INSTANCE the
 * only one.
 */
package app.imagecache;

public final class EmptyCache extends ImageTarget {
    public static final EmptyCache INSTANCE = new EmptyCache();

    private EmptyCache() {
        super(null);
    }
}
