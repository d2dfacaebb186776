package com.valranix.debifi.android.ui.contracts

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls a LazyListState to the first item.
 */
suspend fun LazyListState.scrollToTop() {
    // Animates instead of jumping, and suspends until the scroll ends or the caller's coroutine is
    // cancelled.
    animateScrollToItem(0)
}
