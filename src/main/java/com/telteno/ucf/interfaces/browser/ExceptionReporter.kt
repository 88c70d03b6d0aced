package com.telteno.ucf.interfaces.browser

/**
 * The reporter that the safe browser's tracker resolves for the exceptions its browser sends it. It
 * is a marker here: the tracker declares no call on it.
 */
interface ExceptionReporter
