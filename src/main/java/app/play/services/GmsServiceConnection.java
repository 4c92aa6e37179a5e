/*
 * Tracks the broker binder for its owner c_2. On connect it stores a broker interface under the
 * owner's lock and signals the owner with clientId. On disconnect it clears the broker and posts a
 * message tagged with clientId.
 */
package app.play.services;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import app.play.services.c_2;
import app.play.services.m_2;
import app.play.services.q0_2;

public final class GmsServiceConnection implements ServiceConnection {
   final c_2 owner;
   private final int clientId;

   public GmsServiceConnection(c_2 owner, int clientId) {
      this.owner = owner;
      this.clientId = clientId;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder binder) {
      // A null binder skips storing a broker and reports code 16 to the owner instead.
      if(binder == null) {
         c_2.d0(this.owner, 16);
      } else {
         // The lock from c_2.W guards the broker slot, which onServiceDisconnected clears under
         // the same lock.
         synchronized(c_2.W(this.owner)) {
            c_2 client = this.owner;
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            m_2 broker;
            // An m_2 found in this process is used directly; otherwise the raw binder is wrapped
            // in a q0_2.
            if(localInterface != null && localInterface instanceof m_2) {
               broker = (m_2)localInterface;
            } else {
               broker = new q0_2(binder);
            }

            c_2.a0(client, broker);
         }

         this.owner.e0(0, null, this.clientId);
      }

   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      synchronized(c_2.W(this.owner)) {
         c_2.a0(this.owner, null);
      }

      Handler handler = this.owner.l;
      handler.sendMessage(handler.obtainMessage(6, this.clientId, 1));
   }
}
