/*
 * Pairs an activity result launcher with the flow carrying its sign-in outcome.
 */
package auth.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.Flow

data class AuthLauncher(
    val activityLauncher: ActivityResultLauncher<Intent>,
    val authDataFlow: Flow<Result<String>>
)
