/*
 * Defines how fragment spans are stored by session, read back and cleared.
 */
package com.instabug.apm.handler.fragment

import com.instabug.apm.cache.model.FragmentSpansCacheModel
import com.instabug.apm.fragment.model.FragmentSpans

/**
 * Handles Fragment spans persistence and retrieval.
 */
interface FragmentSpansHandler {

    /**
     * Returns false when saving is disabled or no row is stored.
     */
    fun saveFragment(fragmentSpans: FragmentSpans): Boolean

    fun onNewSession(sessionId: String)

    fun getFragmentsForSession(sessionId: String): List<FragmentSpansCacheModel>

    fun clearCache()
}
