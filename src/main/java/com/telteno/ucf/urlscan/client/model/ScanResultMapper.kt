/*
 * Extension that flattens a ResponseEnvelope<ScanResult> and a requestId supplied by the caller
 * into a UrlScanResult, taking transactionId from the envelope.
 */
package com.telteno.ucf.urlscan.client.model

import com.telteno.ucf.interfaces.scan.UrlScanResult
import com.telteno.ucf.interfaces.scan.UrlVerdict

/**
 * Verdict strings match case-sensitively, so a null verdict or any other text, such as
 * "Malicious", yields Unrecognized. Missing categories become an empty list, missing
 * trustworthiness becomes -1 and a missing final flag becomes false.
 */
internal fun ResponseEnvelope<ScanResult>.mapScanResult(requestId : String) : UrlScanResult =
    UrlScanResult(requestId = requestId,
                url = response.url,
            verdict = when(response.verdict?.value)
                      {
                          "malicious"   -> UrlVerdict.Malicious
                          "pu"          -> UrlVerdict.PotentiallyUnwanted
                          "undetected"  -> UrlVerdict.Undetected
                          "clean"       -> UrlVerdict.Clean
                          else          -> UrlVerdict.Unrecognized
                      },
       categories = response.categories ?: emptyList(),
   trustworthiness = response.trustworthiness ?: -1,
          isFinal  = response.final ?: false,
     transactionId = transactionId)
