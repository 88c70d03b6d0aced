package com.zenrivio.contextstore

import android.content.Context
import com.zenrivio.contextstore.data.ContextData
import com.zenrivio.contextstore.database.ContextEntity
import com.zenrivio.contextstore.utils.SingletonHolder
import kotlinx.coroutines.channels.Channel

/**
 * The ContextStore is a central gate that enables applications to save, update, delete, or retrieve
 * context
 *
 * A single instance is provided through the companion SingletonHolder.
 */
class ContextStore private constructor(context: Context?) {
    private val TAG: String = "ContextStore"

    init {
        // A null context skips initialization, so later calls rely on ContextInitializer having
        // been set up by an earlier instance or caller.
        context?.let {
            ContextInitializer.initialize(it)
        }
    }

    /**
     * The get() method returns the stored value for a key of the given source
     *
     * @param key             the key that is fetched from Context
     *
     * @param source          the identifier of the client accessing the context store
     *
     * @return the value of the given key, or null if it does not exist
     *
     */
    fun get(key: String, source: String): ContextData? {
        // Reads are scoped by source, so the same key under two sources is two separate entries.
        return ContextInitializer.getValue(key, source)
    }

    /**
     * The get() method returns the stored values for a list of keys of the given source
     *
     * @param list            the List of keys that are fetched from Context
     *
     * @param source          the identifier of the client accessing the context store
     *
     * @return HashMap of key to value in the context of the given keys
     *
     */
    fun get(list: List<String>, source: String): HashMap<String, ContextData> {
        // Keys with no stored value are expected to be left out of the returned map rather than
        // mapped to null.
        return ContextInitializer.getValuesForList(list, source)
    }

    /**
     * The clearContext() method attempts to remove all keys from ContextStore for a particular source
     *
     * @param source          the identifier of the client accessing the context store
     *
     */
    fun clearContext(source: String) {
        // Only entries of the given source are targeted; other sources keep their keys.
        ContextInitializer.clearContext(source)
    }

    /**
     * The getAll() method returns HashMap of key to value in the context for all the keys
     * for particular source
     *
     * @param source          the identifier of the client accessing the context store
     *
     * @return HashMap of key to Data.
     *
     */
    fun getAll(source: String): HashMap<String, ContextData> {
        return ContextInitializer.getAllBasedOnSource(source)
    }

    /**
     * The getNamespace() method returns a new Namespace object for the given source,
     * or null if the source is empty
     *
     * @param source          the identifier of the client accessing the context store
     *
     */
    fun getNamespace(source: String): Namespace? {
        // An empty source would make entries that cannot be told apart per client, so no Namespace
        // is handed out for it.
        if (source.isEmpty()) {
            return null
        }
        // Each call returns a fresh Namespace with its own empty pending list, so puts are never
        // shared between callers.
        return Namespace(source)
    }

    /**
     * The register() method registers a channel that receives the updated entries of the source
     *
     * @param source          the identifier of the client registering to get notified for context changes
     *
     * @param channel         the channel that receives all the updated keys in a list after a save operation succeeds
     */
    fun register(source: String, channel: Channel<List<ContextEntity>>) {
        // The channel receives the saved entries only after a save succeeds, never the pending
        // ones.
        ContextInitializer.setChannel(source, channel)
    }

    /**
     * The setLogging() method passes the logging flag to ContextInitializer
     */
    fun setLogging(context: Context, logflag: Boolean, overwrite: Boolean) {
        // The overwrite flag is passed through unchanged; its effect lives in ContextInitializer.
        ContextInitializer.setLoggingFlag(context, logflag, overwrite)
    }

    /**
     * The unregister() method removes the registered channel
     *
     * @param source          the identifier of the client unregistering to get notified for context changes
     */
    fun unregister(source: String, channel: Channel<List<ContextEntity>>) {
        // The same channel instance passed to register() is needed to remove it.
        ContextInitializer.removeChannel(source, channel)
    }

    /**
     * The singleton is built once from the first Context given; later Context arguments do not
     * rebuild it.
     */
    companion object : SingletonHolder<ContextStore, Context>(::ContextStore)
}
