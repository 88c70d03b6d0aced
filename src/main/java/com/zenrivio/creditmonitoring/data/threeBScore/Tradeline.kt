package com.zenrivio.creditmonitoring.data.threeBScore

/** A 3B tradeline has the same shape as a 1B one, with the bureau's source. */
typealias Tradeline = com.zenrivio.creditmonitoring.data.oneBReport.Tradeline
