/*
 * Callbacks for the start, each update and the end of a progress animation.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

interface OnProgressUpdateListener {
    fun onProgressUpdate(progress: Int)
    fun onProgressStart()
    fun onProgressEnd()
}
