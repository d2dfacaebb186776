/*
 * Implemented by ActivityC, which fills a LoginRequestActivity's injected members.
 */
package com.valranix.debifi.android;

public interface LoginRequestActivity_GeneratedInjector {
  void injectLoginRequestActivity(LoginRequestActivity loginRequestActivity);
}
