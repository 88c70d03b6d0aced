package com.zenrivio.dynamicbranding

import android.content.Context
import android.content.Intent

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.network.NetworkManagerDelegate
import com.zenrivio.dynamicbranding.event.EventDynamicBrandingSuccess
import com.zenrivio.plugin.PluginManager
import com.zenrivio.utils.FileUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.zip.ZipInputStream

import org.json.JSONObject

/**
 * The dynamic branding transaction abstraction.
 */
open class DynamicBrandingTransaction
/**
 * Constructs the `DynamicBrandingTransaction` object with URL and
 * local directory.
 * @param context the application context.
 * @param url URL of the remote archive.
 * @param bid branding id.
 * @param localPath local directory.
 * @param productKey the product key.
 * @param clearLocal true or false to clear the local directory.
 * @param unzip true or false to unzip the content.
 */
constructor(context: Context, url: String?, bid: String?, localPath: String?, productKey: String?,
            clearLocal: Boolean, unzip: Boolean) {
    /**
     * Application context.
     */
    protected val mContext: Context

    /**
     * URL of the remote zip archive.
     */
    private val mUrl: String?

    /**
     * The branding id.
     */
    private val mBrandingId: String?

    /**
     * The local directory for zip archive.
     */
    protected val mLocalDir: String?

    /**
     * The product key.
     */
    private val mProductkey: String?

    /**
     * indicates the flag of clearing local directory.
     */
    private val mClearLocalDir: Boolean

    /**
     * indicates the flag of unzipping the downloaded content.
     */
    private val mUnzip: Boolean

    /**
     * Handles the failure response.
     *
     * @param conn The HTTP URL connection.
     *
     * @return The operation result.
     *
     * @throws Exception
     */
    @Throws(Exception::class)
    protected fun handleFailureResponse(conn: HttpURLConnection): Int {
        return BufferedReader(InputStreamReader(conn.inputStream,
                "UTF-8")).use { reader ->
            val json = JSONObject(reader.readLine())
            McLog.d(TAG, "errCode = " + json.getInt(ENTRY_ERROR_CODE) + ", errMsg = " + json.optString(ENTRY_ERROR_MSG))
            json.getInt(ENTRY_ERROR_CODE)
        }
    }

    /**
     * Handles the success response.
     *
     * @param conn The HTTP URL connection.
     *
     * @return The operation result.
     *
     * @throws Exception
     */
    @Throws(Exception::class)
    protected open fun handleSuccessResponse(conn: HttpURLConnection): Int {
        val dir = File(mLocalDir!!)
        if (dir.exists() && !dir.isFile) {
            if (mClearLocalDir) {
                FileUtils.emptyDir(dir)
            }
        } else {
            dir.delete()
            dir.mkdirs()
        }
        if (mUnzip) {
            ZipInputStream(conn.inputStream).use { zin -> FileUtils.unzip(zin, mLocalDir) }
        } else {
            FileUtils.dumpFile(mLocalDir, "content.download", conn.inputStream)
        }
        McLog.d(TAG, "calling onPluginChanged")
        PluginManager.getInstance(mContext)!!.onPluginChanged()
        EventDynamicBrandingSuccess().publish()

        val i = Intent("DYNAMIC_BRANDING_SUCCESS")
        i.setPackage(mContext.getPackageName())
        mContext.sendBroadcast(i)
        return 0
    }

    /**
     * Executes the transaction. Please note that, not to call this method on
     * main thread.
     *
     * @return The operation result.
     */
    open fun run(): Int {
        McLog.d(TAG, toString() + " run()")
        var ret: Int
        return try {
            val conn = NetworkManagerDelegate(mContext).openConnection(URL(mUrl))
            conn.requestMethod = "GET"
            if (HttpURLConnection.HTTP_OK == conn.responseCode) {
                val type = conn.contentType
                if (type != null) {
                    val type_lc = type.lowercase(Locale.US)
                    ret = if (type_lc.contains(CONTENT_TYPE_ON_SUCCESS)) {
                        handleSuccessResponse(conn)
                    } else if (type_lc.contains(CONTENT_TYPE_ON_FAILURE)) {
                        handleFailureResponse(conn)
                    } else {
                        8
                    }
                } else {
                    ret = 8
                }
            } else {
                ret = 8
            }
            conn.disconnect()
            ret
        } catch (e: Exception) {
            McLog.d(TAG, "run()", e)
            Int.MAX_VALUE
        }
    }

    override fun toString(): String {
        val sb = StringBuilder(256)
        sb.append("DynamicBrandingTransaction { mUrl = ").append(mUrl)
                .append(", mBrandingId = ").append(mBrandingId)
                .append(", mLocalDir = ").append(mLocalDir)
                .append(", mClearLocalDir = ").append(mClearLocalDir)
                .append(", mUnzip = ").append(mUnzip)
                .append(", mProductkey = ").append(mProductkey)
                .append(" }")
        return sb.toString()
    }

    companion object {
        /**
         * The class name for debugging.
         */
        private const val TAG = "DynamicBrandingTransaction"

        /**
         * The property name of error code in the remote response.
         */
        const val ENTRY_ERROR_CODE = "ErrorCode"

        /**
         * The property name of error message in the remote response.
         */
        const val ENTRY_ERROR_MSG = "ErrorMessage"

        /**
         * Content Type in HTTP header, indicates success.
         */
        const val CONTENT_TYPE_ON_SUCCESS = "application/zip"

        /**
         * Content Type in HTTP header, indicates failure.
         */
        const val CONTENT_TYPE_ON_FAILURE = "text/plain"
    }

    init {
        mContext = context.getApplicationContext()
        mUrl = url
        mBrandingId = bid
        mLocalDir = localPath
        mClearLocalDir = clearLocal
        mUnzip = unzip
        mProductkey = productKey
    }
}
