/*
 * Keeps item lists keyed by grid id and shows each grid as LiveData that holds only its visible
 * GridItemModel items. A grid's LiveData exists only after setGrid has run for that id. setGrid
 * stores the raw list, keeps only GridItemModel entries and sets each item's visibility from
 * LocalDataStore. updateGrid then changes visibility by fieldKey, or for all items, and both paths
 * publish again through updateInternalGrid.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.molecules.GridItemModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlinx.coroutines.runBlocking

class TileGridViewModel(application: Application) : AndroidViewModel(application) {

    private val _liveDataGridMap = HashMap<String?, MutableLiveData<List<GridItemModel>?>>()
    private val _gridMap = HashMap<String?, MutableList<GridItemModel>?>()

    /**
     * Unfiltered list last passed to setGrid, non-grid models included.
     */
    private val _originalListMap = HashMap<String?, List<BaseModel>?>()
    fun getOriginalList(id: String?): List<BaseModel>? {
        return _originalListMap[id]
    }

    private fun updateInternalGrid(gridId: String?) {
        val _livePostList = _liveDataGridMap[gridId]
        if (_livePostList == null) return
        // Only items whose visible is exactly true are published. A missing grid list publishes
        // null.
        val filteredList : List<GridItemModel>? = _gridMap[gridId]?.filter { it.visible == true}
        _livePostList.value = filteredList
    }

    fun getGridLiveData(gridId: String?): LiveData<List<GridItemModel>?>? {
        // A null or empty id returns null, and so does an id never passed to setGrid.
        if (gridId.isNullOrEmpty()) return null
        return _liveDataGridMap[gridId]
    }

    fun setGrid(context: Context, gridId: String?, list: List<BaseModel>) {
        if (gridId == null) return
        if (_gridMap[gridId] == null) {
            _gridMap[gridId] = mutableListOf()
        }
        if (_liveDataGridMap[gridId] == null) {
            _liveDataGridMap[gridId] = MutableLiveData(emptyList())
        }
        _gridMap[gridId]?.clear()
        _originalListMap[gridId] = list
        val localDataStore = LocalDataStore.getInstance(context)

        list.forEach {
            if (it is GridItemModel) {
                // stored visibility for the item, visible when nothing is stored
                it.fieldKey?.let { key ->
                    runBlocking {
                        val visible = localDataStore.getBoolean(key) ?: true
                        (it as GridItemModel).visible = visible
                    }
                }
                _gridMap[gridId]?.add(it)
            }
        }
        updateInternalGrid(gridId)
    }

    fun updateGrid(gridId: String?, kvList: Map<String, Any?>? = null) {
        if (kvList != null) {
            for ((key, value) in kvList.entries) {
                // A key of "all" (any case) set to true shows every item. Set to false, it falls
                // through and only matches an item whose fieldKey is "all". Entries run in map
                // order, so {"all": true, "promo": false} leaves promo hidden.
                if ("all".equals(key, ignoreCase = true) && value == true) {
                    _gridMap[gridId]?.forEach { it.visible = true }
                    continue
                }
                (value as? Boolean)?.let { visible ->
                    _gridMap[gridId]?.find { it.fieldKey == key }?.let {
                        it.visible = visible
                    }
                }
            }
        }
        // This runs even when kvList is null, so observers get the current filtered list again.
        updateInternalGrid(gridId)
    }
}
