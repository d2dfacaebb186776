/*
 * Base class that connects an activity to the Dagger graph. Each constructor registers a
 * context-available listener, so field injection runs before onCreate. The activity component
 * manager is created lazily on first use. A saved-state holder is set up in onCreate and cleared
 * in onDestroy, and the default ViewModel factory is wrapped so Hilt can build the ViewModels.
 */
package com.valranix.debifi.android;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hand-written equivalent of what Hilt's processor generates for an @AndroidEntryPoint ComponentActivity
 * (the app then declares `class LoginRequestActivity : Hilt_LoginRequestActivity()`).
 */
public abstract class Hilt_LoginRequestActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder savedStateHandleHolder;
  /**
   * volatile, so a thread that sees a non-null manager in the unlocked check also sees it fully
   * built.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Both constructors register the
   * same injection listener.
   */
  Hilt_LoginRequestActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_LoginRequestActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Field injection happens before onCreate, as soon as the activity has a context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Hilt <= 2.56 shape (2.57+ moved this into ActivityComponentManager.initSavedStateHandleHolders()).
  private void initSavedStateHandleHolder() {
    // Skipped when the application holds no Dagger component, which leaves the holder null for
    // onDestroy's check.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the holder setup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the first check avoids the lock once the manager exists, and the
    // second stops two threads that both saw null from each creating one.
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
    // The flag limits injection to one per instance, however many times this is called.
    if (!injected) {
      injected = true;
      ((LoginRequestActivity_GeneratedInjector) this.generatedComponent())
          .injectLoginRequestActivity(UnsafeCasts.<LoginRequestActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Makes by viewModels() / viewModel() / hiltViewModel() build @HiltViewModel classes through the ViewModelC.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
