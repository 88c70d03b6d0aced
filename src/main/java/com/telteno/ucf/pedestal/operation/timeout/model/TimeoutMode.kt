/*
 * Lists the two modes a ModeProvider can report.
 */
package com.telteno.ucf.pedestal.operation.timeout.model

enum class TimeoutMode { TIMEOUT, NORMAL }
