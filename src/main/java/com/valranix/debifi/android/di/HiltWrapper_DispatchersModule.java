/*
 * Declares a module whose only content is the inclusion of DispatchersModule, so installing it
 * brings in that module's bindings.
 */
package com.valranix.debifi.android.di;

@dagger.Module(
    includes = {
        DispatchersModule.class
    }
)
public final class HiltWrapper_DispatchersModule {
}
