/*
 * Handles a bind result for its owner c_2. g checks the binder's descriptor against owner.E() and
 * builds the service via owner.s. When a c_2.g0 check passes, it clears the stored result and
 * hands the owner.x() hints to the optional c_2.U listener. f notifies the optional c_2.V listener
 * before owner.L.
 */
package app.play.services;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import app.play.services.c_2;
import app.play.services.o0_2;
import app.play.services.p_2;

public final class ConnectedClient extends o0_2 {
   public final IBinder binder;
   final c_2 owner;

   public ConnectedClient(c_2 owner, int code, IBinder binder, Bundle bundle) {
      super(owner, code, bundle);
      this.owner = owner;
      this.binder = binder;
   }

   @Override
   protected final void f(rk.b_2 result) {
      if(c_2.V(this.owner) != null) {
         c_2.V(this.owner).a(result);
      }

      this.owner.L(result);
   }

   @Override
   protected final boolean g() {
      String message = "service probably died";

      String descriptor;
      try {
         IBinder serviceBinder = this.binder;
         p_2.i(serviceBinder);
         // A RemoteException here means the remote side could not be reached, so it is logged and
         // g returns false.
         descriptor = serviceBinder.getInterfaceDescriptor();
      } catch (RemoteException e) {
         Log.w("GmsClient", message);
         return false;
      }

      if(this.owner.E().equals(descriptor)) {
         IInterface service = this.owner.s(this.binder);
         if(service != null && (c_2.g0(this.owner, 2, 4, service) || c_2.g0(this.owner, 3, 4, service))) {
            c_2.Z(this.owner, (rk.b_2)null);
            Bundle hints = this.owner.x();
            c_2 client = this.owner;
            if(c_2.U(client) != null) {
               c_2.U(client).l(hints);
            }

            return true;
         }

         return false;
      } else {
         String expected = this.owner.E();
         // The capacity 34 covers the 29-character prefix plus the 5-character separator.
         // String.valueOf turns a null descriptor into the text null, and a null descriptor lands
         // here because equals(null) is false.
         StringBuilder builder = (new StringBuilder(String.valueOf(expected).length() + 34 + String.valueOf(descriptor).length())).append("service descriptor mismatch: ").append(expected).append(" vs. ").append(descriptor);
         message = builder.toString();
         Log.w("GmsClient", message);
         return false;
      }
   }
}
