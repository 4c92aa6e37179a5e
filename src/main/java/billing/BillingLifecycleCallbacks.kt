package billing

import android.app.Application
import app.activity.ActivityProvider
import com.jalnenex.breeze.CurrentActivityTracker

/**
 * The activity observer that GoogleBillingManager launches its purchase flow over: follows the
 * application's resumed activity from the moment it is created (BreezeApplication builds it as a
 * field, before onCreate).
 */
class BillingLifecycleCallbacks(application: Application) :
    ActivityProvider by CurrentActivityTracker().apply({ registerCallbacks(application) })
