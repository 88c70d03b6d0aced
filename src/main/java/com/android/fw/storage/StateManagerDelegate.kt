/*
 * Implements StateManager by forwarding each getter, setter and NAME to a StateManagerImpl built
 * over the injected encrypted preferences. All reads and writes therefore reach that one storage
 * object, and the rules of StateManagerImpl, such as null-to-default fallback and one transaction
 * per write, apply here unchanged.
 */
package com.android.fw.storage

import com.android.fw.storage.state.impl.StateManagerImpl
import com.android.mcafee.storage.state.StateManager
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import javax.inject.Inject

class StateManagerDelegate @Inject constructor(mSettingsStorage: EncryptedPreferencesSettings) : StateManager {
    /**
     * Each delegate creates its own implementation, so two delegates over the same storage share
     * data only through that storage.
     */
    private val stateManagerImpl: StateManagerImpl = StateManagerImpl(mSettingsStorage)
    override fun getBoolean(key: String, defaultValve: Boolean): Boolean = stateManagerImpl.getBoolean(key, defaultValve)

    override fun getFloat(key: String, defaultValve: Float): Float = stateManagerImpl.getFloat(key, defaultValve)

    override fun getInt(key: String, defaultValve: Int): Int = stateManagerImpl.getInt(key, defaultValve)

    override fun getLong(key: String, defaultValve: Long): Long = stateManagerImpl.getLong(key, defaultValve)

    /**
     * Read from the inner implementation on every access instead of being stored here.
     */
    override val NAME: String
        get() = stateManagerImpl.NAME

    /**
     * When storage yields null, the inner implementation returns defaultValve, so this method
     * never returns null.
     */
    override fun getString(key: String, defaultValve: String): String = stateManagerImpl.getString(key, defaultValve)

    override fun getStringSet(key: String, defaultValve: Set<String>): Set<String> = stateManagerImpl.getStringSet(key, defaultValve)

    /**
     * Each setter in this class results in one separate transaction inside the inner
     * implementation.
     */
    override fun setBoolean(key: String, value: Boolean) {
        stateManagerImpl.setBoolean(key, value)
    }

    override fun setFloat(key: String, value: Float) {
        stateManagerImpl.setFloat(key, value)
    }

    override fun setInt(key: String, value: Int) {
        stateManagerImpl.setInt(key, value)
    }

    override fun setLong(key: String, value: Long) {
        stateManagerImpl.setLong(key, value)
    }

    override fun setString(key: String, value: String) {
        stateManagerImpl.setString(key, value)
    }

    override fun setStringSet(key: String, value: Set<String>) {
        stateManagerImpl.setStringSet(key, value)
    }

}
