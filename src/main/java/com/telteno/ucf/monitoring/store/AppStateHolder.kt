/*
 * Keeps the items and breaches sections of a section store in two state flows. Each flow is loaded
 * at construction, reloaded when the store reports a change to its section, and reloaded again
 * after reset. Outside code gets only the read-only items and breaches views.
 */
package com.telteno.ucf.monitoring.store

import android.content.Context
import com.telteno.storage.sections.SectionKey
import com.telteno.storage.sections.SectionStore
import com.telteno.ucf.monitoring.data.model.BreachesData
import com.telteno.ucf.monitoring.data.model.ItemsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the stored items and breaches state and reloads a section's state
 * whenever that section changes in the store.
 */
class AppStateHolder(context: Context) : SectionStore<AppStateHolder.Section>(context, "aa12146a-7495-42de-b0f0-1950a57f4270", HashMap()) {

    companion object {}

    /**
     * Sections kept in the store.
     */
    enum class Section(
        private val id: Int
    ) : SectionKey {
        ITEMS(0),
        BREACHES(1);

        override fun getId() = id
    }

    /**
     * Loaded from the store at construction. After that, it changes only through the listener or
     * reset.
     */
    private val itemsState = MutableStateFlow<ItemsData>(load(Section.ITEMS, ItemsData::class.java))
    val items: StateFlow<ItemsData> = itemsState

    private val breachesState = MutableStateFlow<BreachesData>(load(Section.BREACHES, BreachesData::class.java))
    val breaches: StateFlow<BreachesData> = breachesState

    /**
     * Property initializers run in declaration order before this block, so both states already
     * exist when the listener is added.
     */
    init {
        addListener { section ->
            when (section) {
                // StateFlow ignores a value equal to the current one, so a reload that gives equal
                // data does not reach collectors.
                Section.ITEMS -> itemsState.value = load(Section.ITEMS, ItemsData::class.java)
                Section.BREACHES -> breachesState.value = load(Section.BREACHES, BreachesData::class.java)
            }
        }
    }

    override fun reset() {
        super.reset()

        // Both sections are reloaded after super.reset so the flows show what the store holds
        // after the reset instead of the old values.
        itemsState.value = load(Section.ITEMS, ItemsData::class.java)
        breachesState.value = load(Section.BREACHES, BreachesData::class.java)
    }
}
