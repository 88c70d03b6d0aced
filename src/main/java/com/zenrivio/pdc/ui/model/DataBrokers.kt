/*
 * Pairs a scan-service data broker with an optional, replaceable icon bitmap.
 */
package com.zenrivio.pdc.ui.model

import android.graphics.Bitmap
import com.zenrivio.sdk.pdc.PDCScanService

data class DataBrokers(val dataBroker: PDCScanService.PDCDataBroker, var icon: Bitmap?)
