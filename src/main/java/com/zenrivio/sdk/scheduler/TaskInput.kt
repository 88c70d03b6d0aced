/*
 * Holds a single WorkManager Data value as task input.
 */
package com.zenrivio.sdk.scheduler

import androidx.work.Data

data class TaskInput(val inputData: Data)
