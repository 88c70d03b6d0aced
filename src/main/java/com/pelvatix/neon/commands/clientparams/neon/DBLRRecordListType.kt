/*
 * Captures List<NeonDblrRecord> as a Gson TypeToken so the element type survives erasure.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.google.gson.reflect.TypeToken
import com.pelvatix.neon.commands.clientparams.neon.DBLRFunctions.NeonDblrRecord

class DBLRRecordListType : TypeToken<List<NeonDblrRecord>>()
