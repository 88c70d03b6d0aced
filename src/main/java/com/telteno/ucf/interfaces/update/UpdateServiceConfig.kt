package com.telteno.ucf.interfaces.update

/**
 * The update service's configuration for this product and platform, parsed from its JSON answer.
 */
class UpdateServiceConfig
