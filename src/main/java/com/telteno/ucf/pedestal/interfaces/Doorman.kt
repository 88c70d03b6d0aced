package com.telteno.ucf.pedestal.interfaces

/** The doorman, under the name the feature repositories take it by. */
typealias Doorman = com.telteno.ucf.interfaces.DoormanApi
