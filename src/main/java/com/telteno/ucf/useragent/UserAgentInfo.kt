package com.telteno.ucf.useragent

/*
 * The SDK's client information under the names that its HTTP clients use to build their
 * User-Agent header; all are [com.telteno.ucf.info.ClientInfo].
 */
typealias UserAgentInfo = com.telteno.ucf.info.ClientInfo
typealias UserAgentProvider = com.telteno.ucf.info.ClientInfo
typealias UserAgentFactory = com.telteno.ucf.info.ClientInfo
