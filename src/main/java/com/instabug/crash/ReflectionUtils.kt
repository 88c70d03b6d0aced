package com.instabug.crash

import com.instabug.library.core.plugin.Plugin

/**
 * Instantiates the NDK Crash plugin class via reflection.
 */
fun loadNDKPlugin(): Plugin {
    // Throws ClassNotFoundException when the NDK crash module is absent from the classpath.
    val clazz = Class.forName("com.instabug.ndkcrash.NDKCrashPlugin")
    return clazz.getConstructor().newInstance() as Plugin
}
