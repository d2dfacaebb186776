/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.valranix.debifi.android;

public final class DebifiApplication_ComponentTreeDeps {
}
