package crash

/**
 * The object that BreezeApplication builds at construction, so that it sees every activity from the
 * first: the registry of the web sign-in's result launchers (AppModule hands it to WebViewSignIn).
 */
typealias DisabledCrashReporter = auth.signin.AuthLauncherRegistry
