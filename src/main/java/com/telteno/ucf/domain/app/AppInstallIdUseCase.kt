package com.telteno.ucf.domain.app

import android.content.Context
import com.telteno.ucf.pedestal.interfaces.result.DataResult
import java.util.UUID

/** The id of this installation of the app: made once, then kept until the app data is cleared. */
class AppInstallIdUseCase(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun get(input: Unit): DataResult<String> = try {
        val id = prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_ID, it).apply()
        }
        DataResult.Success(id)
    } catch (e: Exception) {
        DataResult.Failure(e)
    }

    private companion object {
        const val PREFS_NAME = "ucf_app_install"
        const val KEY_ID = "app_install_id"
    }
}
