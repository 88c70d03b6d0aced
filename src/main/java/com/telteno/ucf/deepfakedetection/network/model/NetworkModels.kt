package com.telteno.ucf.deepfakedetection.network.model

import com.telteno.ucf.deepfakedetection.a.e.QuotaResponse
import com.telteno.ucf.deepfakedetection.api.model.CancelRequest
import com.telteno.ucf.deepfakedetection.api.model.ScoreRequest
import com.telteno.ucf.deepfakedetection.api.model.ScoreResponse

/*
 * The network data source's names for the detection service's request and reply bodies, which
 * the service interface declares under their API names.
 */

/** Reply of a score submit or fetch. */
typealias DetectionResponse = ScoreResponse

/** Reply of the quota request. */
typealias StatusResponse = QuotaResponse

/** Body of a score request by image URL and task id. */
typealias ValuePairRequest = ScoreRequest

/** Body of a cancel request by task id. */
typealias ValueRequest = CancelRequest
