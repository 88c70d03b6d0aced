package com.zenrivio.ga.storage

import com.zenrivio.ga.fw.GAReferrerDetail

/** Where the GA module keeps the referrer it fetched. */
interface ModuleStateManager {
    fun saveGAReferrerDetail(detail: GAReferrerDetail)

    fun getGAReferrerDetail(): GAReferrerDetail?
}
