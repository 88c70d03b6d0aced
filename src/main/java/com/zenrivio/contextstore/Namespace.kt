package com.zenrivio.contextstore

import com.zenrivio.contextstore.database.ContextEntity

/**
 *  The Namespace object collects ContextEntity items for a source and hands them
 *  to ContextInitializer on commit.
 */
class Namespace(private var source: String) {
    private val TAG: String = "Namespace"
    val list = ArrayList<ContextEntity>()
    private var mCallback: onCommitListener? = null

    /**
     * The put() method adds an entry for the key of this source to the pending list
     */
    fun put(key: String, value: String?, encrypted: Boolean = false): Namespace {
        // Created and modified times are read separately here, so they can differ by a
        // millisecond, unlike the map overload.
        list.add(
            ContextEntity(
                key,
                source,
                value,
                System.currentTimeMillis().toString(),
                System.currentTimeMillis().toString(),
                encrypted
            )
        )
        // Returning this lets put() calls be chained before commit().
        return this@Namespace
    }

    /**
     * The put() method adds an entry for every key and value of the map to the pending list
     */
    fun put(map: HashMap<String, String>, encrypted: Boolean = false): Namespace {
        // One timestamp pair is taken for the whole map, so every entry of a batch shares the same
        // times.
        val createdTime = System.currentTimeMillis().toString()
        val modifiedTime = System.currentTimeMillis().toString()
        for ((key_, value) in map) {
            list.add(
                ContextEntity(
                    key_,
                    source,
                    value,
                    createdTime,
                    modifiedTime,
                    encrypted
                )
            )
        }
        return this@Namespace
    }

    /**
     * The getNamespace() method returns the namespace of the particular client
     */
    fun getNamespace(): String {
        return source
    }

    /**
     * The commit() method notifies ContextInitializer to perform save operation
     * with the list of ContextEntity
     */
    fun commit() {
        // The copy is handed over so clearing the pending list below cannot empty the batch being
        // saved.
        val copyList = ArrayList<ContextEntity>()
        copyList.addAll(list)
        // An empty commit sends nothing, so no listener result follows for it.
        if (list.isNotEmpty()) {
            ContextInitializer.set(source, copyList, this@Namespace)
        }
        // The list is cleared even when nothing was sent, leaving the Namespace ready for the next
        // batch.
        list.clear()
    }

    interface onCommitListener {
        fun onResultReceived(result: Boolean)
    }

    fun registerListener(callback: onCommitListener) {
        this.mCallback = callback
    }

    /**
     * With no listener registered the result is dropped.
     */
    fun setResult(isSuccess: Boolean) {
        mCallback?.let {
            mCallback?.onResultReceived(isSuccess)
        }
    }

}
