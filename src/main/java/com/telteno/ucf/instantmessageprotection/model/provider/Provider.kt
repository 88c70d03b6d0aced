package com.telteno.ucf.instantmessageprotection.model.provider

/** A messaging app that protection can monitor; [entry] is the app it stands for. */
typealias Provider = com.telteno.ucf.instantmessageprotection.domain.model.Provider
