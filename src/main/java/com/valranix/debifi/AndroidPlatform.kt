/*
 * Names the platform "Android" plus the device SDK level, e.g. "Android 34".
 */
package com.valranix.debifi

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
