/*
 * A PedestalReceiver whose handleCallback returns true for every callback without reading it;
 * infos is only passed to the base constructor.
 */
package com.telteno.ucf.domain.service

import com.telteno.ucf.pedestal.core.receiver.PedestalReceiver
import com.telteno.ucf.pedestal.core.receiver.model.ReceiverCallback
import com.telteno.ucf.pedestal.interfaces.ReceiverInfo

class CatchAllReceiver (infos: ReceiverInfo)
    : PedestalReceiver (infos)
{
    override fun handleCallback(callback: ReceiverCallback): Boolean {
        return true
    }
}
