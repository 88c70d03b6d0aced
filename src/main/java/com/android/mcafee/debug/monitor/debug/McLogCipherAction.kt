package com.android.mcafee.debug.monitor.debug

import android.app.Application
import android.content.Context

import com.android.mcafee.debug.monitor.dagger.DebugComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.McLog

import java.io.File

import javax.inject.Inject

/** Adds the encrypted file logger to McLog, once, so support logs are written to disk. */
class McLogCipherAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var cipherLogger: CipherLogger

    override fun run() {
        super.run()
        (application as DebugComponentProvider).getDebugComponent().inject(this)
        if (McLog.getLoggers().none { it === cipherLogger }) {
            McLog.addLogger(cipherLogger)
        }
    }

    companion object {
        private const val LOG_DIR = "support_logs"

        /** Folder of the encrypted log files, inside the app's private files. */
        @JvmStatic
        fun getLogDir(context: Context): String {
            val dir = File(context.filesDir, LOG_DIR)
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }
    }
}
