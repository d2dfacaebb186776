package com.valranix.debifi.android.testing

import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test host fix, not app code: DataStore swaps in each new settings file through its `atomicMoveTo`, which on API 26+
 * calls `Files.move(REPLACE_EXISTING)`. On the desktop JVM that the tests run on, such a move deletes the old file
 * before it renames the new one in, so a settings read in between finds no file and sees empty settings (the app then
 * talks to its default server). Here the move is the atomic rename that the name promises.
 */
@Implements(className = "androidx.datastore.core.Api26Impl", isInAndroidSdk = false)
class ShadowDataStoreFileMove {
    @Implementation
    fun move(source: File, target: File): Boolean {
        Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE)
        return true
    }
}
