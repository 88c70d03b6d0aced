/*
 * Reads exit records either from a baseline, returning the old and new baselines, or up to a
 * count.
 */
package com.instabug.commons

import android.content.Context

interface OSExitInfoExtractor {

    class Result(
        val oldBaseline: Long,
        val currentBaseline: Long,
        val infoList: List<OSExitInfo>,
    )

    fun extract(ctx: Context, extractionBaseline: Long): Result

    fun extractByCount(ctx: Context, count: Int): List<OSExitInfo>

}
