package constraints.network;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import m4.b_2;
import o4.g_2;
import q4.p_2;
import s4.a_2;

/**
 * Controller for tracking the connection status of the device network.
 */
public class NetworkConnectedController extends ConstraintController<b_2> {

    public NetworkConnectedController(
            Context context,
            a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean matchesNetworkType(p_2 workSpec) {
        return workSpec.j.b() == NetworkType.CONNECTED;
    }

    // Returns true while the network state does not satisfy the constraint.
    @Override
    boolean isConstraintMet(b_2 networkState) {
        // From API 26 the state must pass both a() and d(); below that only a() decides, and d()
        // is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !(networkState.a() && networkState.d());
        } else {
            return !networkState.a();
        }
    }
}
