package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound enabled and selected flags for each kind of content the client can back up.
 */
data class DataClasses(
    @SerializedName("photos")
    var photos: Dataclass = Dataclass(),

    @SerializedName("videos")
    var videos: Dataclass = Dataclass(),

    @SerializedName("music")
    var music: Dataclass = Dataclass(),

    @SerializedName("documents")
    var documents: Dataclass = Dataclass(),

    @SerializedName("contacts")
    var contacts: Dataclass = Dataclass(),

    @SerializedName("messages")
    var messages: Dataclass = Dataclass(),

    @SerializedName("calls")
    var calls: Dataclass = Dataclass(),
)
