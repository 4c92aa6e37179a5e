package constraints.network;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import m4.b_2;
import o4.g_2;
import q4.p_2;
import s4.a_2;

/**
 * Controller for tracking the unmetered state of the device network.
 */
public class NetworkUnmeteredController extends ConstraintController<b_2>{

    public NetworkUnmeteredController(
            Context context,
            a_2 taskExecutor) {
        super(g_2.c(context, taskExecutor).d());
    }

    @Override
    boolean matchesNetworkType(p_2 workSpec) {
        // TEMPORARILY_UNMETERED specs are matched only from API 30; on older devices they are not
        // tracked here.
        return workSpec.j.b() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && workSpec.j.b() == NetworkType.TEMPORARILY_UNMETERED);
    }

    // Returns true while the network state does not satisfy the constraint.
    @Override
    boolean isConstraintMet(b_2 networkState) {
        // This is unmet while a() is false or b() is true, with no API level check.
        return !networkState.a() || networkState.b();
    }
}
