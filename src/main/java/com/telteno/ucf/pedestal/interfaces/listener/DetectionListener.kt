package com.telteno.ucf.pedestal.interfaces.listener

/** Listener that a detection controller is given to hear about its detections. */
interface DetectionListener
