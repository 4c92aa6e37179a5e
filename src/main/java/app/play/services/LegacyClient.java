/*
 * Client variant whose g reports rk.b_2.e to owner.p and succeeds. Its f reports 16 through c_2.d0
 * when owner.t() and c_2.h0 both hold; otherwise it passes the result to owner.p and then owner.L.
 * The bundle argument is replaced by null.
 */
package app.play.services;

import android.os.Bundle;

import app.play.services.c_2;
import app.play.services.o0_2;

public final class LegacyClient extends o0_2 {
   final c_2 owner;

   public LegacyClient(c_2 owner, int code, Bundle bundle) {
      super(owner, code, (Bundle)null);
      this.owner = owner;
   }

   @Override
   protected final void f(rk.b_2 result) {
      if(this.owner.t() && c_2.h0(this.owner)) {
         c_2.d0(this.owner, 16);
      } else {
         this.owner.p.c(result);
         this.owner.L(result);
      }
   }

   @Override
   protected final boolean g() {
      this.owner.p.c(rk.b_2.e);
      return true;
   }
}
