package com.zenrivio.android.debug

/**
 * The encrypted file logger that the app registers for support logs.
 */
class CipherLoggerExt(dir: String, file: String, clearPolicy: FileLogger.ClearPolicy) :
    CipherLogger(dir, file, clearPolicy)
