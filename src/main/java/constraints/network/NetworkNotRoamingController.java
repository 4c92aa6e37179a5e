package constraints.network;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import m4.b_2;
import o4.g_2;
import q4.p_2;
import s4.a_2;

/**
 * Controller for tracking the non-roaming state of the device network.
 */
public class NetworkNotRoamingController extends ConstraintController<b_2> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean matchesNetworkType(p_2 workSpec) {
        return workSpec.j.b() == NetworkType.NOT_ROAMING;
    }

    // Returns true while the network state does not satisfy the constraint.
    @Override
    boolean isConstraintMet(b_2 networkState) {
        // Below API 24 roaming is not checked: a warning is logged on every evaluation, and only
        // a() decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get().a(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            return !networkState.a();
        }
        // From API 24 both a() and c() must hold for the constraint to count as met.
        return !(networkState.a() && networkState.c());
    }
}
