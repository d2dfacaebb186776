/*
 * Declares a module that only includes ScopesModule, so installing it brings in that module's
 * bindings.
 */
package com.valranix.debifi.android.di;

@dagger.Module(
    includes = {
        ScopesModule.class
    }
)
public final class HiltWrapper_ScopesModule {
}
