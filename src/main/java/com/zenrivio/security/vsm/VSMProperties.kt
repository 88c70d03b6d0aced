package com.zenrivio.security.vsm

interface VSMProperties {

    /**
     * The keys below are passed as the name argument to the getters and setters.
     */
    companion object {

        /**
         * The version of DAT found on VSM
         */
        const val KEY_DAT_VERSION = "com.intel.security.vsm.dat_version"

        /**
         * The version of MCS found on VSM
         */
        const val KEY_MCS_VERSION = "com.intel.security.vsm.mcs_version"

        /**
         * The timeout value for cloud scan connection
         */
        const val KEY_CLOUD_SCAN_CONNECT_TIMEOUT = "com.intel.security.vsm.cloud.connect.timeout"
    }

    /**
     * Each typed setter pairs with the getter of the same type for a given key.
     */
    fun setString(name: String?, value: String?)

    fun setInt(name: String?, value: Int)

    fun setBoolean(name: String?, value: Boolean)

    fun setLong(name: String?, value: Long)

    /**
     * The string getter can return null, but the primitive getters must return some value for keys
     * that are absent.
     */
    fun getString(name: String?): String?

    fun getInt(name: String?): Int

    fun getBoolean(name: String?): Boolean
    
    fun getLong(name: String?): Long
}
