/*
 * A function object that gives every item a null key.
 */
package com.valranix.debifi.android.ui.contracts

private object DefaultItemKey : (Any?) -> Any? by { _ -> null }
