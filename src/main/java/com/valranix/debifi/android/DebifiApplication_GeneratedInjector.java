/*
 * Declares an interface whose single method accepts a DebifiApplication and returns nothing.
 */
package com.valranix.debifi.android;

public interface DebifiApplication_GeneratedInjector {
  void injectDebifiApplication(DebifiApplication debifiApplication);
}
