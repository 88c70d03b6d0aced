package com.zenrivio.vsm.ui.scan.oss

/**
 * Callbacks ScheduleScanExecutor raises: the four outcomes must be implemented, while the progress
 * hooks default to doing nothing.
 */
abstract class ScheduleScanListener {

    abstract fun onStarted();

    abstract fun onAlreadyInProgress();

    abstract fun onCancelled();

    abstract fun onCompleted(isSuccess: Boolean);

    open fun onDATUpdateStarted(){};

    open fun onDATUpdateCompleted(){};

    open fun onScanStarted(){};

    open fun onScanCompleted(){};
}
