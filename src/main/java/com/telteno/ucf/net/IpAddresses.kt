package com.telteno.ucf.net

/** Whether [host] is a numeric IPv4 or IPv6 address (no DNS lookup). */
fun isIpAddress(host: String): Boolean = IpAddressUtils.isNumericAddress(host)

/** Whether the IPv4 address [ip] lies in [range], a subnet written as "prefix/length". */
fun isIpInRange(ip: String, range: String): Boolean = IpAddressUtils.isInSubnet(ip, range)
