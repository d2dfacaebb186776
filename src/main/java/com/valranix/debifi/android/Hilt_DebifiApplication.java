/*
 * Base class for the application. It builds the app-wide Dagger component through componentManager
 * and injects the application's own fields from it once, in onCreate, before the superclass's
 * onCreate runs.
 */
package com.valranix.debifi.android;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hand-written equivalent of what Hilt's processor generates for an @HiltAndroidApp class
 * (the app then declares `class DebifiApplication : Hilt_DebifiApplication()`).
 */
public abstract class Hilt_DebifiApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The application is passed in as the context module, so the component's context bindings
      // resolve to this instance.
      return DaggerDebifiApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DebifiApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so the fields are already set when a subclass's onCreate continues
    // after its super.onCreate() call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps a repeated call from injecting twice.
    if (!injected) {
      injected = true;
      ((DebifiApplication_GeneratedInjector) generatedComponent())
          .injectDebifiApplication(UnsafeCasts.<DebifiApplication>unsafeCast(this));
    }
  }
}
