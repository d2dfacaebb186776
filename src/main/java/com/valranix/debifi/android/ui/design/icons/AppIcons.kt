package com.valranix.debifi.android.ui.design.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's own icons; a plain shape stands where the core icon set has none. */
object AppIcons {
    val Cancel: ImageVector = Icons.Filled.Close
}

/** "Show password": a filled disc. */
val AppIcons.Visibility: ImageVector by lazy {
    materialIcon(name = "AppIcons.Visibility") {
        materialPath {
            moveTo(12f, 6f)
            arcToRelative(6f, 6f, 0f, true, true, 0f, 12f)
            arcToRelative(6f, 6f, 0f, true, true, 0f, -12f)
            close()
        }
    }
}

/** "Hide password": a filled diagonal bar. */
val AppIcons.VisibilityOff: ImageVector by lazy {
    materialIcon(name = "AppIcons.VisibilityOff") {
        materialPath {
            moveTo(4f, 5.5f)
            lineTo(5.5f, 4f)
            lineTo(20f, 18.5f)
            lineTo(18.5f, 20f)
            close()
        }
    }
}
