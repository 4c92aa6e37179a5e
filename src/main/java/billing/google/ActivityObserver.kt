package billing.google

/** The resumed activity that the store's purchase flow is shown over. */
typealias ActivityObserver = app.activity.ActivityProvider
