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
 * Controller for tracking the metered state of the device network.
 */
public class NetworkMeteredController extends ConstraintController<b_2>{

    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean matchesNetworkType(p_2 workSpec) {
        return workSpec.j.b() == NetworkType.METERED;
    }

    // Returns true while the network state does not satisfy the constraint.
    @Override
    boolean isConstraintMet(b_2 networkState) {
        // Below API 26 the metered part is skipped: a warning is logged on every evaluation, and
        // only a() decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            Logger.get().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !networkState.a();
        }
        // From API 26 both a() and b() must hold; if either is false the constraint stays unmet.
        return !(networkState.a() && networkState.b());
    }
}
