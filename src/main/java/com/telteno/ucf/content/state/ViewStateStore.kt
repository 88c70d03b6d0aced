/*
 * Keeps a keyed set of tracked views and publishes them as a ViewState through a StateFlow, with
 * each view sorted into a list by its subtype. Every mutation holds the lock on viewsByKey, bumps
 * a generation counter and rebuilds the published state. The snapshot variants record the state
 * from before a change together with the generation reached after it, so restore can undo that
 * change only if nothing has changed since.
 */
package com.telteno.ucf.content.state

import com.telteno.ucf.content.model.view.TrackedView
import com.telteno.ucf.content.model.view.ViewState

import javax.annotation.concurrent.GuardedBy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ViewStateStore {
    /**
     * State before a change, tagged with the generation reached by that change.
     * It can be restored only while no later change has bumped the generation.
     */
    data class Snapshot(
        val generation: Long,
        val data: ViewState?,
    )

    /**
     * Insertion order is kept, so the order of each list in the rebuilt ViewState follows the
     * order in which keys were first added.
     */
    private val viewsByKey = LinkedHashMap<String, TrackedView>()
    private val mutableState = MutableStateFlow<ViewState?>(null)
    val state: StateFlow<ViewState?> = mutableState

    @GuardedBy("_documents")
    private var generation = 0L

    /**
     * This only replaces a view whose key is already present; an unknown key returns false and
     * leaves the generation and state untouched.
     */
    fun updateView(view: TrackedView): Boolean {
        return synchronized(viewsByKey) {
            if (viewsByKey.containsKey(view.key)) {
                viewsByKey[view.key] = view
                generation += 1L
                rebuildState()
                true
            } else {
                false
            }
        }
    }

    private fun removeView(view: TrackedView): Boolean {
        return synchronized(viewsByKey) {
            if (viewsByKey.containsKey(view.key)) {
                viewsByKey.remove(view.key)
                generation += 1L
                rebuildState()
                true
            } else {
                false
            }
        }
    }

    /**
     * This inserts a new view or overwrites an existing key; overwriting keeps the key's original
     * position in the order.
     */
    fun addView(view: TrackedView) {
        synchronized(viewsByKey) {
            viewsByKey[view.key] = view
            generation += 1L
            rebuildState()
        }
    }

    /**
     * For example, at generation 4 a successful update moves the generation to 5 and returns
     * Snapshot(5, previous state). If the key is unknown, the snapshot carries the current state
     * and generation 4.
     */
    fun updateViewSnapshot(view: TrackedView): Snapshot {
        synchronized(viewsByKey) {
            val data = mutableState.value
            updateView(view)
            return Snapshot(generation, data)
        }
    }

    fun removeViewSnapshot(view: TrackedView): Snapshot {
        synchronized(viewsByKey) {
            val data = mutableState.value
            removeView(view)
            return Snapshot(generation, data)
        }
    }

    fun replaceState(requestedState: ViewState) {
        synchronized(viewsByKey) {
            viewsByKey.clear()
            // When two views share a key, associateBy keeps the later one.
            viewsByKey.putAll(requestedState.views.associateBy { it.key })
            generation += 1L
            rebuildState()
        }
    }

    fun clear() {
        synchronized(viewsByKey) {
            viewsByKey.clear()
            // An empty store publishes null here rather than an empty ViewState.
            mutableState.value = null
            ++generation
        }
    }

    fun restore(snapshot: Snapshot): Boolean {
        synchronized(viewsByKey) {
            // Any later add, update, remove, replace or clear has moved the generation, so the
            // snapshot is then refused.
            if (snapshot.generation != generation) return false
            viewsByKey.clear()
            if (snapshot.data == null) {
                mutableState.value = null
            } else {
                viewsByKey.putAll(snapshot.data.views.associateBy { it.key })
                rebuildState()
            }
            return true
        }
    }

    /**
     * The nested synchronized is reentrant, because every caller already holds the same lock.
     */
    private fun rebuildState() {
        mutableState.value = synchronized(viewsByKey) {
            val views = viewsByKey.values
            ViewState(
                texts = views.filterIsInstance<TrackedView.Text>(),
                images = views.filterIsInstance<TrackedView.Image>(),
                buttons = views.filterIsInstance<TrackedView.Button>(),
                checkboxes = views.filterIsInstance<TrackedView.Checkbox>(),
                radios = views.filterIsInstance<TrackedView.Radio>(),
                sliders = views.filterIsInstance<TrackedView.Slider>(),
                dropdowns = views.filterIsInstance<TrackedView.Dropdown>(),
                links = views.filterIsInstance<TrackedView.Link>(),
                dividers = views.filterIsInstance<TrackedView.Divider>(),
                badges = views.filterIsInstance<TrackedView.Badge>(),
                toggles = views.filterIsInstance<TrackedView.Toggle>(),
                panels = views.filterIsInstance<TrackedView.Panel>(),
            )
        }
    }
}
