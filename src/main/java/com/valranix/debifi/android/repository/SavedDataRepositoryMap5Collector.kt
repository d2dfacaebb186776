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
    val host = "secure.${uri.authority}"
    val path = uri.path.ifBlank { "/" }
    val query = uri.query
    val fragment = uri.fragment
    val url = URI(scheme, host, path, query, fragment).toString()
    collector.emit(url)
  }
}
