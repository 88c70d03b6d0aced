package com.zenrivio.ga.fw

/** The install referrer the Play store reported for this install. */
data class GAReferrerDetail(val installReferrer: String)
