package com.telteno.ucf.pedestal.client.api

import com.telteno.ucf.deepfakedetection.data.model.ImageSource
import com.telteno.ucf.deepfakedetection.domain.model.ProcessingRequest
import unnamed.ProcessingContext
import unnamed.ProgressInfo

/**
 * The processing backend of the image service: [submit] starts the work on an image and returns
 * its context (whose status flow runs until a final status); [enqueue] queues a progress update.
 */
internal interface PedestalClient {
    fun submit(source: ImageSource, request: ProcessingRequest): ProcessingContext
    fun enqueue(info: ProgressInfo)
}
