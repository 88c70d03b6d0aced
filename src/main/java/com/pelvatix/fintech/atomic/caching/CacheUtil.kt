/*
 * Parses a JSON response and keeps page JSON strings in one process-wide in-memory cache, keyed by
 * each page's pageType. cacheJson first evicts the pageTypes listed under
 * Page.RemoveCaches.pagesToClear. It then stores Page only when its cache flag is true, and stores
 * every PageMap entry whatever its flag. getFromCache reads a stored string back.
 */
package com.pelvatix.fintech.atomic.caching

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.StringReader
import timber.log.Timber

object CacheUtil {

    private const val KEY_JSON_PAGE = "Page"
    private const val KEY_JSON_PAGE_MAP = "PageMap"
    private const val KEY_JSON_REMOVE_CACHES = "RemoveCaches"
    private const val KEY_JSON_PAGES_TO_CLEAR = "pagesToClear"
    private const val KEY_JSON_CACHE = "cache"
    private const val KEY_JSON_PAGE_TYPE = "pageType"

    private val cache: Cache<String, String> = CacheImpl()

    /**
     * A null key is logged and returns null without touching the cache; an absent key also yields
     * null.
     */
    fun getFromCache(key: String?): String? {
        key?.let {
            return cache.get(key)
        } ?: run {
            Timber.d("Cache not found for key:$key")
            return null
        }
    }

    fun cacheJson(json: String) {
        try {
            val parser = JsonReader(StringReader(json))
            val node = JsonParser.parseReader(parser).asJsonObject
            // Eviction runs before storing, so a page that is both cleared and returned in the
            // same response ends up cached with the new content.
            checkAndRemoveCache(node)
            if (isCache(node))
                processPage(node);
            // Outside the if, so PageMap pages are cached even when Page.cache is false or
            // missing; because they are processed later, they overwrite a Page stored under the
            // same pageType.
            processPageMap(node);
        } catch (e: Exception) {
            Timber.e("Caching response failed")
        }
    }

    private fun processPageMap(node: JsonObject) {
        if (node.has(KEY_JSON_PAGE_MAP)) {
            // Get the top-level "PageMap" object
            val pageMapObject = node.getAsJsonObject(KEY_JSON_PAGE_MAP)
            // Iterate through each key in the "PageMap" object
            for (key in pageMapObject.keySet()) {
                // Get the nested page object
                val cfdObject = pageMapObject.getAsJsonObject(key)
                processPageObject(cfdObject)
            }
        }
    }

    private fun processPage(node: JsonObject) {
        if (node.has(KEY_JSON_PAGE)) {
            val aPage = node.getAsJsonObject(KEY_JSON_PAGE);
            processPageObject(aPage)
        }
    }

    private fun processPageObject(aPage: JsonObject) {
        if (aPage.has(KEY_JSON_PAGE_TYPE)) {
            // The key is the pageType string and the value is the whole page object serialized
            // back to JSON; objects without a pageType are skipped.
            val key = aPage.get(KEY_JSON_PAGE_TYPE).asString;
            val pageJson = aPage.toString();
            cache.set(key, pageJson);
        }
    }

    private fun isCache(node: JsonObject): Boolean {
        if (node.has(KEY_JSON_PAGE)) {
            val aPage = node.getAsJsonObject(KEY_JSON_PAGE);
            if (aPage.has(KEY_JSON_CACHE)) {
                return aPage.get(KEY_JSON_CACHE).asBoolean;
            }
        }
        // A missing Page or a missing cache field both mean the page is not cached.
        return false;
    }

    private fun checkAndRemoveCache(node: JsonObject) {
        if (node.has(KEY_JSON_PAGE)) {
            val aPage = node.getAsJsonObject(KEY_JSON_PAGE);
            if (aPage.has(KEY_JSON_REMOVE_CACHES)) {
                val removeCaches = aPage.get(KEY_JSON_REMOVE_CACHES).asJsonObject;
                if (removeCaches.has(KEY_JSON_PAGES_TO_CLEAR)) {
                    val arrayNode = removeCaches.get(KEY_JSON_PAGES_TO_CLEAR).asJsonArray
                    for (pageNode in arrayNode) {
                        val key = pageNode.asString
                        cache.remove(key);
                    }
                }
            }
        }
    }
}
