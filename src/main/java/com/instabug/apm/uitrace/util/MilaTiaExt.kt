/*
 * Converts microsecond fields and truncates, so 2,500,000 gives 2 seconds and 300,000 plus 50,000
 * gives 350 ms.
 */
package com.instabug.apm.uitrace.util

import com.instabug.apm.cache.model.UiTraceCacheModel
import java.util.concurrent.TimeUnit

internal val UiTraceCacheModel.totalDurationInSeconds: Long get() = TimeUnit.MICROSECONDS.toSeconds(duration)

internal val UiTraceCacheModel.totalHangDurationMillis: Long get() =
    TimeUnit.MICROSECONDS.toMillis(largeDropsDuration + smallDropsDuration)
