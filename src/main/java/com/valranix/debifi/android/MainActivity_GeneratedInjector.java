/*
 * Declares the single method through which an existing MainActivity receives its injected members.
 */
package com.valranix.debifi.android;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
