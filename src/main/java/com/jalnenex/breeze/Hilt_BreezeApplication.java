/*
 * Base application class that obtains the app's Dagger component through a component manager and
 * injects the running BreezeApplication once, during onCreate. The component supplier wraps this
 * application in an ApplicationContextModule, and the injected flag stops any second injection.
 */
package com.jalnenex.breeze;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BreezeApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * The manager calls this supplier to obtain the component, and the module hands the
     * application itself in as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.newBuilder()
                    .applicationModule(new ApplicationContextModule(Hilt_BreezeApplication.this))
                    .build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The cast to BreezeApplication throws ClassCastException if the running application
            // is not that subclass.
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((BreezeApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injects before Application.onCreate runs, so the injected fields are already set when it
        // returns.
        inject();
        super.onCreate();
    }
}
