/*
 * Declares a dump hook taking a string, a PrintWriter and string arguments and returning a
 * boolean, plus a holder exposing one shared instance through getInstance.
 */
package diagnostics;

import java.io.PrintWriter;

public interface CommandHandler {
    DefaultHolder DEFAULT = DefaultHolder.INSTANCE;

    boolean dump(String str, PrintWriter printWriter, String[] strArr);

    public final class DefaultHolder {
        private static CommandHandler instance;
        static final DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }

        public final CommandHandler getInstance() {
            return instance;
        }
    }
}
