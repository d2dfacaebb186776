/*
 * Injects the subclass's fields from Hilt's service component when the service is created. The
 * component manager is created lazily, once, under a double-checked lock. generatedComponent
 * delegates to it, and inject casts that component to the generated injector and hands it this
 * instance.
 */
package com.valranix.debifi.android.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hand-written equivalent of what Hilt's processor generates for an @AndroidEntryPoint service
 * (the app then declares `class FirebaseReceiverService : Hilt_FirebaseReceiverService()`).
 */
public abstract class Hilt_FirebaseReceiverService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published by one thread is seen fully built by others.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so fields are ready before the base service's own
    // startup code.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The second null check under the lock ensures that only one manager is created when two
    // threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call to inject does nothing.
      injected = true;
      ((FirebaseReceiverService_GeneratedInjector) this.generatedComponent())
          .injectFirebaseReceiverService(UnsafeCasts.<FirebaseReceiverService>unsafeCast(this));
    }
  }
}
