/*
 * Pairs the success and error logs of an import with their counts; the counts start at zero unless
 * given.
 */
package com.pelvatix.uafids.vault.impexport

data class UAFImportResult(val successLog:List<UAFImportSuccessResult>, val errorLog:List<UAFImportErrorResult>, var successCount: Int = 0, var failureCount: Int = 0)
