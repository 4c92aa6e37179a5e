/*
 * Injects the AlarmReceiver subclass's dependencies when a broadcast arrives, using the component
 * Hilt builds for the given context. A volatile flag and a lock make injection happen at most once
 * per instance.
 */
package com.jalnenex.breeze.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import di.AlarmReceiverEntryPoint;

public abstract class Hilt_AlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object componentLock = new Object();
  private final boolean injectionFlag;

  public Hilt_AlarmReceiver() {
    injectionFlag = false;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (componentLock) {
        // Rechecked under the lock so that a thread that waited here does not inject a second
        // time.
        if (!injected) {
          ((AlarmReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectAlarmReceiver(
              (AlarmReceiver) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
