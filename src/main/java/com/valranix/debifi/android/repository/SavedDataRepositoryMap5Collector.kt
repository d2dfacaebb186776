package com.valranix.debifi.android.repository

import java.net.URI
import kotlinx.coroutines.flow.FlowCollector

public class SavedDataRepositoryMap5Collector(private val collector: FlowCollector<String>) :
    FlowCollector<String> {
  // Rebuilds the URL with a "secure." prefixed authority and a root path when none is given.
  public override suspend fun emit(value: String) {
    // A malformed string throws URISyntaxException here, and the flow stops with it.
    val uri = URI(value)
    val scheme = uri.scheme
    val host = "secure.${uri.rawAuthority}"
    val path = uri.rawPath.ifBlank { "/" }
    val query = uri.rawQuery?.let { "?$it" }.orEmpty()
    val fragment = uri.rawFragment?.let { "#$it" }.orEmpty()
    // The raw parts keep their escapes, so an encoded '&' or '/' stays encoded.
    val url = URI("$scheme://$host$path$query$fragment").toString()
    collector.emit(url)
  }
}
