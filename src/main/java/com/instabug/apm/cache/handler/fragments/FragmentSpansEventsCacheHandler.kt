/*
 * Stores lists of fragment span events under a fragment id and reads them back by that id as cache
 * models.
 */
package com.instabug.apm.cache.handler.fragments

import com.instabug.apm.cache.model.FragmentSpansEventCacheModel
import com.instabug.apm.fragment.model.FragmentSpansEvent

internal interface FragmentSpansEventsCacheHandler {

    fun saveEvents(events: List<FragmentSpansEvent>, fragmentId: Long)

    fun getEventsForFragment(fragmentId: Long): List<FragmentSpansEventCacheModel>
}
