/*
 * Supplies the Boolean that KeyModule contributes for SelectKeySourceViewModel through one
 * stateless factory shared by all callers.
 */
package com.valranix.debifi.android.feature.action.ui.source;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectKeySourceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide() to fit Factory<Boolean>.
    return provide();
  }

  public static SelectKeySourceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call; the holder class, and with it the instance, is
    // initialized only on first use, which the JVM's class-initialization rules make thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectKeySourceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectKeySourceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectKeySourceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
