/*
 * Binder interface for requesting an install referrer Bundle from another process. asInterface
 * returns the local implementation when the binder offers one under the descriptor string,
 * otherwise it wraps the binder in Proxy. Proxy takes a Parcel from l(), writes the request Bundle
 * through c_2.b, passes it to G1 and reads the reply Bundle with c_2.a.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import yj.a_2;
import yj.b_2;
import yj.c_2;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends b_2 implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            // A null binder yields null instead of a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return localInterface instanceof InstallReferrerService ? (InstallReferrerService) localInterface : new Proxy(binder);
        }

        public static class Proxy extends a_2 implements InstallReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = l();
                c_2.b(data, bundle);
                Parcel reply = G1(data);
                Bundle result = c_2.a(reply, Bundle.CREATOR);
                // The reply Parcel is recycled only after the Bundle has been read out of it.
                reply.recycle();
                return result;
            }
        }
    }
}
