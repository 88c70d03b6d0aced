/*
 * Turns a product-settings JSON string into typed entries in ConfigManager and reads those entries
 * back by ProductConfig. updateProductSettings saves the raw string in AppStateManager, then
 * reloads and parses that saved copy. It walks every ProductConfig, reads each key by its
 * configType with configDefValue as the fallback, and writes the result to ConfigManager before
 * publishing ProductSettingsUpdatedEvent. The four getters read from ConfigManager, passing
 * configDefValue as the default.
 */
package com.android.mcafee.productsettings

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import org.json.JSONException
import org.json.JSONObject

class ProductSettingsImpl(
    private val mAppStateManager: AppStateManager,
    private val mConfigManager: ConfigManager
) : ProductSettings {

    private val TAG = "ProductSettingsImpl"

    private fun readBoolean(json :JSONObject, config: ProductConfig) : Boolean{
        // The default is parsed with Kotlin's toBoolean, so only "true" in any letter case gives
        // true. Any other default string gives false.
        var retVal = config.configDefValue.toBoolean()
        try{
            // A missing key or an unconvertible value throws JSONException, so retVal keeps the
            // default.
            retVal = json.getBoolean(config.configName)
        }catch (e: JSONException){
            McLog.w(TAG,"No data for config key ${config.configName}. Saving default")
        }
     return retVal
    }

    private fun readInt(json :JSONObject, config: ProductConfig) : Int{
        // configDefValue must parse as an Int. This conversion runs outside the try, so a
        // NumberFormatException from it propagates to the caller.
        var retVal = config.configDefValue.toInt()
        try{
            // org.json coerces numbers, so a stored 3.9 is read as 3.
            retVal = json.getInt(config.configName)
        }catch (e: JSONException){
            McLog.w(TAG,"No data for config key ${config.configName}. Saving default")
        }
        return retVal
    }

    private fun readLong(json :JSONObject, config: ProductConfig) : Long{
        // configDefValue must parse as a Long for the same reason as in readInt.
        var retVal = config.configDefValue.toLong()
        try{
            retVal = json.getLong(config.configName)
        }catch (e: JSONException){
            McLog.w(TAG,"No data for config key ${config.configName}. Saving default")
        }
        return retVal
    }

    private fun readString(json :JSONObject, config: ProductConfig) : String{
        var retVal = config.configDefValue
        try{
            retVal = json.getString(config.configName)
        }catch (e: JSONException){
            McLog.w(TAG,"No data for config key ${config.configName}. Saving default")
        }
        return retVal
    }

    /**
     * Load the product settings from local storage
     */
    private fun loadStoredProductSettings(){
        // A null value means nothing has been saved, so ConfigManager is left untouched.
        val join = mAppStateManager.productSettingsJSON
        if(join != null){
            parseProductSettings(json = join)
        }
    }

    /**
     * Parse from json string to json object and store to local storage
     * @param json as string
     */
    private fun parseProductSettings(json : String){
        try{
            // If the whole string fails to parse, the loop never runs and no entry is written.
            // Per-key failures are handled inside the read helpers.
            val jsonRoot = JSONObject(json)
            // Every ProductConfig is visited, so a key absent from the JSON still gets its default
            // written. That overwrites any value stored earlier.
            val configs = ProductConfig.values()
            for ( config in configs){
                storeConfigValue(jsonRoot,config)
            }
        }catch (e: JSONException){
            McLog.w(TAG,"Product settings is empty",e)
        }
    }

    /**
     * Store the product setting based on whether its boolean, Int, long, String (Object)
     * to the ConfigManager
     * @param jsonRoot the root
     * @param config the particular product setting item
     */
    private fun storeConfigValue(jsonRoot :JSONObject, config: ProductConfig){
        // The type strings must match exactly; any other configType stores nothing.
        when(config.configType){
            "STRING" -> {
                val sValue = readString(jsonRoot,config)
                mConfigManager.setString(config.configName,sValue)
            }
            "INTEGER" -> {
                val iValue = readInt(jsonRoot,config)
                mConfigManager.setInt(config.configName,iValue)
            }
            "LONG" -> {
                val lValue = readLong(jsonRoot,config)
                mConfigManager.setLong(config.configName,lValue)
            }
            "BOOLEAN" ->{
                val bValue = readBoolean(jsonRoot,config)
                mConfigManager.setBoolean(config.configName,bValue)
            }
        }
    }

    override fun getBooleanProductSetting(name: ProductConfig): Boolean {
        // A mismatched type is rejected with IllegalArgumentException before any read happens. For
        // example, asking for a "STRING" config here throws.
        if(name.configType!= "BOOLEAN"){
            throw IllegalArgumentException("The ProductConfig.type should be of BOOLEAN")
        }
        // The fallback is converted the same way readBoolean converts it, so a missing entry gives
        // the same result as a missing key.
        return mConfigManager.getBoolean(name.configName,name.configDefValue.toBoolean())
    }

    override fun getIntProductSetting(name: ProductConfig): Int {
        if(name.configType!= "INTEGER"){
            throw IllegalArgumentException("The ProductConfig.type should be of INTEGER")
        }
        return mConfigManager.getInt(name.configName,name.configDefValue.toInt())
    }

    override fun getLongProductSetting(name: ProductConfig): Long {
        if(name.configType!= "LONG"){
            throw IllegalArgumentException("The ProductConfig.type should be of LONG")
        }
        return mConfigManager.getLong(name.configName,name.configDefValue.toLong())
    }

    override fun getStringProductSetting(name: ProductConfig): String {
        if(name.configType!= "STRING"){
            throw IllegalArgumentException("The ProductConfig.type should be of STRING")
        }
        return mConfigManager.getString(name.configName, name.configDefValue)
    }

    override fun updateProductSettings(psJson: String?) {
        // A null, empty or whitespace-only input returns early, leaving the stored JSON and
        // ConfigManager unchanged and publishing no event.
        if(psJson.isNullOrBlank()){
           return
        }
        // The string is saved before it is parsed, so it is kept even if parsing fails.
        mAppStateManager.productSettingsJSON = psJson
        McLog.d(TAG, " fdJson  : $psJson")
        // This reads the string just saved, writes every config, and then publishes
        // ProductSettingsUpdatedEvent on Command.
        loadStoredProductSettings()

        // Publish to the command and let some one consume it
        // if necessary
        Command.publish(ProductSettingsUpdatedEvent())
    }
}
