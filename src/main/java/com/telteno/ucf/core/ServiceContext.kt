package com.telteno.ucf.core

/** What the SDK knows about itself, under the package the message protection imports it from. */
typealias ServiceContext = com.telteno.ucf.pedestal.interfaces.ServiceInfos
