package com.zenrivio.creditmonitoring.data

/**
 * The result of a credit monitoring server call: the same success/failure envelope as the other
 * Einstein-backed features use.
 */
typealias APIResponse<T> = com.zenrivio.dws.einstein.data.APIResponse<T>
