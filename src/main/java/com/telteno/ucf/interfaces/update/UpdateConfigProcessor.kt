package com.telteno.ucf.interfaces.update

/** Applies the configuration the update service returned. */
interface UpdateConfigProcessor
