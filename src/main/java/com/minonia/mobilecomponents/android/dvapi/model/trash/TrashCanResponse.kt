package com.minonia.mobilecomponents.android.dvapi.model.trash

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * XML body of the trash listing (TrashCanApi.getTrashItems). The client only checks that the call
 * succeeds and reads no element of it, so every element is ignored when it is parsed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TrashCanResponse
