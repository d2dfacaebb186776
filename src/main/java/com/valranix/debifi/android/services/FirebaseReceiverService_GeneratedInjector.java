/*
 * Declares the single entry point through which a FirebaseReceiverService gets its injected
 * fields.
 */
package com.valranix.debifi.android.services;

public interface FirebaseReceiverService_GeneratedInjector {
  void injectFirebaseReceiverService(FirebaseReceiverService firebaseReceiverService);
}
