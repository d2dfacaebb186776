/*
 * Adds and removes a single dimming view over the activity's decor view. createBlurOverlay must
 * run before show or hide, since both do nothing while the view is null. The parent checks stop
 * repeated show calls from adding the view twice and stop hide from removing a view that is not
 * attached. onDestroy detaches the view and drops the reference.
 */
package com.valranix.debifi.android.ui.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.valranix.debifi.android.R

/**
 * Manages a full-screen overlay view shown over the activity window
 */
class BlurOverlayManager(
    private val activity: ComponentActivity
) {
    private var blurOverlay: View? = null

    fun createBlurOverlay() {
        // Each call builds a new view; show and hide act only on the latest one.
        blurOverlay = View(activity).apply {
            // Dim background
            setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_basic))
            // Set layout params to fill the screen
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Clickable and focusable so it blocks touches underneath
            isClickable = true
            isFocusable = true
        }
    }

    fun showBlurOverlay() {
        blurOverlay?.let { overlay ->
            val decorView = activity.window.decorView as ViewGroup
            if (overlay.parent == null) {
                decorView.addView(overlay)
            }
        }
    }

    fun hideBlurOverlay() {
        blurOverlay?.let { overlay ->
            val decorView = activity.window.decorView as ViewGroup
            if (overlay.parent != null) {
                decorView.removeView(overlay)
            }
        }
    }

    fun onDestroy() {
        hideBlurOverlay()
        blurOverlay = null
    }
}
