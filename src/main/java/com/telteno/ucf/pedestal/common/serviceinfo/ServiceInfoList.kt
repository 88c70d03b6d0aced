package com.telteno.ucf.pedestal.common.serviceinfo

/** The merged service information, under the package the accessibility modules import it from. */
typealias ServiceInfoList = com.telteno.ucf.pedestal.core.info.ServiceInfoList
