/*
 * Keeps key/value context entries per source in a Room database, encrypting values flagged as
 * encrypted with AES256Encryptor before they are written and decrypting them when read. initialize
 * must run before anything else, because db, aesEncryption and channelMap are lateinit. set writes
 * on the IO dispatcher, one batch at a time under the mutex, and reports the outcome through the
 * Namespace's setResult. After a successful write, the changed entries are sent in plaintext to
 * every channel registered for that source through setChannel. The read methods block the calling
 * thread with runBlocking until the query returns.
 */
package com.zenrivio.contextstore

import android.content.Context
import com.zenrivio.contextstore.data.ContextData
import com.zenrivio.contextstore.database.ContextEntity
import com.zenrivio.contextstore.database.ContextRoomDatabase
import com.zenrivio.contextstore.logging.ContextLogging
import com.zenrivio.contextstore.logging.LogUtils
import com.zenrivio.encryption.AES256Encryptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * @suppress
 */
object ContextInitializer {
    internal lateinit var db: ContextRoomDatabase
    private lateinit var aesEncryption: AES256Encryptor
    /**
     * Maps a source to the channels that receive its changed entries.
     */
    private lateinit var channelMap: HashMap<String, ArrayList<Channel<List<ContextEntity>>>>
    private val mutex = Mutex()
    private const val TAG = "ContextInitializer"


    private suspend fun insertInDb(source: String, data: ArrayList<ContextEntity>, nameSpaceInstance: Namespace) {
        // Holding the lock for the whole batch keeps another set call from slipping in between
        // reading the stored row and replacing it.
        mutex.withLock {
            val dataList = ArrayList<ContextEntity>()
            val broadCastList = ArrayList<ContextEntity>()

            for (contextData in data) {
                var createdTime = contextData.createdTime
                var oldValue: String? = null
                // When a row already exists for this key and source, its createdTime is kept and
                // its stored value becomes the new row's oldValue.
                val oldContextData = db.contextDao().getValue(contextData.key, contextData.source)
                if (oldContextData != null) {
                    createdTime = oldContextData.createdTime
                    oldValue = oldContextData.value
                }
                var finalData = contextData.value
                if (contextData.encrypted && contextData.value != null) {
                    finalData = aesEncryption.encrypt(contextData.value)
                }
                val data = ContextEntity(
                    contextData.key,
                    contextData.source,
                    finalData,
                    createdTime,
                    contextData.modifiedTime,
                    contextData.encrypted,
                    oldValue
                )
                dataList.add(data)
                // Only entries whose value differs from the stored one are broadcast. For example,
                // stored "a" and new "a" is skipped. Stored null and new "b" is sent, and null
                // against null is skipped.
                if (!oldValue.equals(contextData.value)
                ) {
                    ContextLogging.d(
                        TAG, "getting value key:" + contextData.key + ", value:" + oldContextData?.value +
                                ", oldval:" + oldContextData?.oldValue
                    )
                    broadCastList.add(data)
                }
            }
            val insertionStatus = db.contextDao().insert(dataList)
            // Success is judged only by the first returned row id, and -1 counts as failure. An
            // empty batch returns no ids and so reports false.
            if (insertionStatus.isNotEmpty() && insertionStatus[0].toInt() != -1) {
                ContextLogging.d(TAG, "Insertion to db is success")
                nameSpaceInstance.setResult(true)
                if (broadCastList.size > 0) {
                    sendBroadCast(source, broadCastList)
                }
            } else {
                ContextLogging.e(TAG, "Insertion to db is failed")
                nameSpaceInstance.setResult(false)
            }
        }
    }


    /**
     * Rebuilds each entity with its decrypted value and without oldValue, so subscribers receive
     * plaintext.
     */
    private suspend fun sendBroadCast(source: String, data: ArrayList<ContextEntity>) {
        val channelsList = channelMap[source]
        ContextLogging.d(
            TAG, "Broadcasting data to following " + source
        )
        val dataList = ArrayList<ContextEntity>()
        for (contextData in data) {
            var finalData = contextData.value
            if (contextData.encrypted && contextData.value != null) {
                finalData = aesEncryption.decrypt(contextData.value)
            }
            val data =
                ContextEntity(
                    contextData.key,
                    contextData.source,
                    finalData,
                    contextData.createdTime,
                    contextData.modifiedTime, contextData.encrypted
                )
            dataList.add(data)
        }

        // With no channel registered for the source, the changes are not delivered anywhere. send
        // can suspend while the caller still holds the mutex, which holds up later writes.
        if (channelsList != null) {
            for (channel in channelsList) {
                channel.send(dataList)
            }
        }
    }


    /**
     * Blocks the caller until the delete for this source has finished.
     */
    fun clearContext(source: String) {
        runBlocking(Dispatchers.IO) {
            db.contextDao().clearContext(source)
        }
        ContextLogging.d(TAG, "Data Deleted Succesfully")
    }
    /**
     * Returns every entry for the source, keyed by entry key, with encrypted values decrypted.
     */
    fun getAllBasedOnSource(source: String): HashMap<String, ContextData> {
        val dataMap = HashMap<String, ContextData>()
        val data: MutableList<ContextEntity> = runBlocking(Dispatchers.IO) {
            db.contextDao().getAllBasedOnSource(source)
        }
        for (data1 in data) {
            var value = data1.value
            if (data1.encrypted && data1.value != null) {
                value = aesEncryption.decrypt(data1.value)
            }
            dataMap[data1.key] =
                ContextData(
                    value,
                    data1.createdTime,
                    data1.modifiedTime
                )
        }
        return dataMap
    }
    /**
     * Returns null when no row matches the key and source.
     */
    fun getValue(key: String, source: String): ContextData? {
        val data = runBlocking(Dispatchers.IO) {
            db.contextDao().getValue(key, source)
        }
        data?.let {
            var value = it.value
            if (it.encrypted && it.value != null) {
                value = aesEncryption.decrypt(it.value)
            }
            return ContextData(value, it.createdTime, it.modifiedTime)
        }
        return null
    }

    /**
     * Keys with no stored row are simply absent from the returned map.
     */
    fun getValuesForList(keys: List<String>, source: String): HashMap<String, ContextData> {
        val dataMap = HashMap<String, ContextData>()
        val data: MutableList<ContextEntity> = runBlocking(Dispatchers.IO) {
            db.contextDao().getValuesForList(keys, source)
        }

        for (data1 in data) {
            var value = data1.value
            if (data1.encrypted && data1.value != null) {
                value = aesEncryption.decrypt(data1.value)
            }
            dataMap[data1.key] = ContextData(value, data1.createdTime, data1.modifiedTime)
        }
        return dataMap
    }

    /**
     * Calling this again replaces channelMap, which drops every channel registered so far.
     */
    fun initialize(context: Context) {
        aesEncryption = AES256Encryptor(context)
        db = ContextRoomDatabase.getDatabase(context)
        channelMap = HashMap()
    }


    /**
     * Closes the channel before removing it so its receivers stop. It does nothing for an unknown
     * source or channel.
     */
    fun removeChannel(source: String, channel: Channel<List<ContextEntity>>) {
        if (channelMap.containsKey(source)) {
            val channelList = channelMap[source]
            if (channelList!!.contains(channel)) {
                channel.close()
                channelList.remove(channel)
            }
        }
    }

    /**
     * Returns at once. The write result arrives later through setResult on the given Namespace.
     */
    fun set(source: String, data: ArrayList<ContextEntity>, nameSpaceInstance: Namespace) {
        GlobalScope.launch(Dispatchers.IO) {
            insertInDb(source, data, nameSpaceInstance)
        }
    }

    /**
     * Appends to the source's list, so a channel registered twice receives each change twice.
     */
    fun setChannel(source: String, channel: Channel<List<ContextEntity>>) {
        val channelList = if (!channelMap.containsKey(source)) {
            ArrayList()
        } else {
            channelMap[source]
        }
        channelList!!.add(channel)
        channelMap[source] = channelList
    }

    /**
     * Applies the same flag and overwrite choice to both LogUtils and AES256Encryptor,
     * initialising LogUtils first.
     */
    fun setLoggingFlag(context: Context, logflag: Boolean, overwrite: Boolean) {
        LogUtils.init(context)
        LogUtils.setLoggingFlag(context, logflag, overwrite)
        AES256Encryptor.setLogging(context, logflag, overwrite)
    }
}
