package com.telteno.ucf.pedestal.core.executor

/** The request host, under the name the device admin repositories take it by. */
typealias DeviceAdminPedestal = com.telteno.ucf.pedestal.core.host.PedestalHost
