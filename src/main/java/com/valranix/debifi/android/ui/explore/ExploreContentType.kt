/*
 * Enumerates the four kinds of content in the explore package.
 */
package com.valranix.debifi.android.ui.explore

enum class ExploreContentType { GUIDE, VIDEO, ARTICLE, NEWS }
