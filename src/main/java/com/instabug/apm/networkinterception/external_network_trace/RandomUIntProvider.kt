package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.di.Provider

import java.util.Random

internal class RandomUIntProvider : Provider<Long> {

    override fun invoke(): Long {
        // Zero is mapped to 1, so the pid is never zero.
        val random = Random().nextInt().let { randomInt ->
            if (randomInt == 0) randomInt + 1
            else randomInt
        }

        // the java int is signed so we have to convert it to UInt to use UInt32
        return random.toUInt().toLong()
    }
}
