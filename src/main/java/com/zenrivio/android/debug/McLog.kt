/*
 * McLog is a singleton logger that passes each logging call on to a set of registered BaseLogger
 * instances. Changes to the registration list happen inside a lock on that list, and each change
 * then publishes a new array copy into a volatile field. The forwarding methods read only that
 * array and never take the lock. So a logging call never waits on registration, and a logger added
 * during a call is seen only by later calls. With nothing registered, each forwarding call does
 * nothing.
 */
package com.zenrivio.android.debug

/**
 * Logger that forwards every call to all registered loggers.
 */
object McLog : BaseLogger() {


    /**
     * Editable registration list, read and changed only inside synchronized(loggers), which is
     * also the lock that guards it.
     */
    private val loggers: ArrayList<BaseLogger>
    /**
     * Array copy of loggers that is replaced as a whole after each change. Being volatile, it lets
     * forwarding calls on any thread see the latest array without locking.
     */
    @Volatile
    private var loggerArray: Array<BaseLogger>

    /** Add a new logger. */
    fun addLogger(logger: BaseLogger) {
        // Registering McLog with itself would make each forwarding call recurse without end, so
        // that fails with IllegalArgumentException. Duplicates are not rejected: a logger added
        // twice gets each message twice.
        require(logger != this)
        synchronized(loggers) {
            loggers.add(logger)
            loggerArray = loggers.toTypedArray()
        }
    }

    fun addLoggers(vararg logrs: BaseLogger) {
        // Every argument is checked before any is added, so one bad argument leaves the list
        // unchanged.
        for (logger in logrs) {
            require(logger != this)
        }
        synchronized(loggers) {
            loggers.addAll(logrs)
            loggerArray = loggers.toTypedArray()
        }
    }

    fun clearLoggers() {
        synchronized(loggers) {
            loggers.clear()
            loggerArray = arrayOf()
        }
    }

    fun removeLogger(logger: BaseLogger) {
        synchronized(loggers) {
            // Only the first occurrence is removed, so a logger registered twice stays registered
            // once. The contains check avoids rebuilding the array when the logger is absent.
            if (loggers.contains(logger)) {
                loggers.remove(logger)
                loggerArray = loggers.toTypedArray()

            }
        }
    }

    /** Return the currently registered loggers.  */
    fun getLoggers(): Array<BaseLogger> {
        // Returns the published array itself, not a copy; later registration changes replace the
        // field, not this array.
        return loggerArray
    }

    override fun v(tag: String, message: String, vararg args: Any) {
        // The spread operator passes the varargs on as separate arguments rather than as a single
        // array argument. An exception from one logger stops delivery to the loggers after it.
        loggerArray.forEach {
            it.v(tag, message, *args)
        }
    }

    override fun v(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.v(tag, t)
        }
    }

    override fun v(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.v(tag, t, message, *args)
        }
    }

    override fun d(tag: String, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.d(tag, message, *args)
        }
    }

    override fun d(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.d(tag, t)
        }
    }

    override fun d(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.d(tag, t, message, *args)
        }
    }

    override fun i(tag: String, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.i(tag, message, *args)
        }
    }

    override fun i(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.i(tag, t)
        }
    }

    override fun i(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.i(tag, t, message, *args)
        }
    }

    override fun w(tag: String, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.w(tag, message, *args)
        }
    }

    override fun w(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.w(tag, t)
        }
    }

    override fun w(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.w(tag, t, message, *args)
        }
    }

    override fun e(tag: String, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.e(tag, message, *args)
        }
    }

    override fun e(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.e(tag, t)
        }
    }

    override fun e(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.e(tag, t, message, *args)
        }
    }

    override fun wtf(tag: String, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.wtf(tag, message, *args)
        }
    }

    override fun wtf(tag: String, t: Throwable?) {
        loggerArray.forEach {
            it.wtf(tag, t)
        }
    }

    override fun wtf(tag: String, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.wtf(tag, t, message, *args)
        }
    }

    override fun log(priority: Int, tag: String, message: String, t: Throwable?) {
        throw NotImplementedError()
    }

    override fun log(tag: String, priority: Int, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.log(tag, priority, message, *args)
        }
    }

    override fun log(tag: String, priority: Int, t: Throwable?) {
        loggerArray.forEach {
            it.log(tag, priority, t)
        }
    }

    override fun log(tag: String, priority: Int, t: Throwable?, message: String?, vararg args: Any) {
        loggerArray.forEach {
            it.log(tag, priority, t, message, *args)
        }
    }

    /**
     * Both fields start empty, so forwarding before any registration is a no-op.
     */
    init {
        this.loggers = ArrayList<BaseLogger>()
        this.loggerArray = arrayOf()
    }

    override fun enable(enable: Boolean) {}
}
