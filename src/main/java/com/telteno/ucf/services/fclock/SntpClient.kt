/*
 * Fetches network time in a WorkManager job. doWork sends one SNTP client request to the
 * configured server, times the round trip with the elapsed-realtime clock, and turns the server's
 * three timestamps into a corrected current time. readTimeStamp and writeTimeStamp convert between
 * milliseconds since 1970 and the packet's 64-bit seconds-since-1900 form, using read32 for
 * unsigned big-endian words.
 */
package com.telteno.ucf.services.fclock

import android.content.Context
import android.os.SystemClock
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Work job of [NtpClock.requestNtpSync]: asks the NTP server named by "key_ntp_server" for the time
 * (SNTP, RFC 4330) and returns it as "key_ntp_time" together with the elapsed-realtime ticks it
 * stands for ("key_request_ticks"). A failed request is retried with the request's backoff.
 */
class SntpClient(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // With no server there is nothing to retry, so the job fails outright. The socket timeout
        // defaults to 10000 ms.
        val server = inputData.getString("key_ntp_server") ?: return Result.failure()
        val timeout = inputData.getInt("key_timeout", 10000)
        return try {
            DatagramSocket().use { socket ->
                socket.soTimeout = timeout
                val address = InetAddress.getByName(server)
                val buffer = ByteArray(NTP_PACKET_SIZE)
                // Version 3, client mode.
                buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()

                val requestTime = System.currentTimeMillis()
                val requestTicks = SystemClock.elapsedRealtime()
                writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
                socket.send(DatagramPacket(buffer, buffer.size, address, NTP_PORT))

                val response = DatagramPacket(buffer, buffer.size)
                // The reply overwrites the request in the same buffer. A server that never answers
                // makes receive throw after soTimeout, which ends in retry.
                socket.receive(response)
                val responseTicks = SystemClock.elapsedRealtime()
                // The wall time is read once before sending, and the response time is derived from
                // it plus the elapsed ticks, so a wall-clock change during the round trip does not
                // skew it.
                val responseTime = requestTime + (responseTicks - requestTicks)

                val originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
                val receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
                val transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)
                // An all-zero transmit timestamp reads as 0 and is treated as no answer, so the
                // job retries.
                if (transmitTime == 0L) return Result.retry()

                // Example: a request at 1000, a server receive at 1500, a server transmit at 1510
                // and a response at 1020 give an offset of (500 + 490) / 2 = 495. key_ntp_time is
                // then 1515, paired with responseTicks.
                val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
                Result.success(
                    Data.Builder()
                        .putLong("key_request_ticks", responseTicks)
                        .putLong("key_ntp_time", responseTime + clockOffset)
                        .build()
                )
            }
        } catch (e: Exception) {
            Result.retry()
        }
    }

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 4) {
            value = (value shl 8) or (buffer[offset + i].toLong() and 0xff)
        }
        return value
    }

    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        if (seconds == 0L && fraction == 0L) return 0L
        // A fraction of 0x80000000 adds 500 ms. The all-zero check keeps an unset field at 0
        // rather than turning it into a time before 1970.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000L + OFFSET_1900_TO_1970
        val fraction = (time % 1000L) * 0x100000000L / 1000L
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_MODE_CLIENT = 3
        const val NTP_VERSION = 3
        const val ORIGINATE_TIME_OFFSET = 24
        const val RECEIVE_TIME_OFFSET = 32
        const val TRANSMIT_TIME_OFFSET = 40
        /**
         * 70 years of 365 days plus 17 leap days gives the 2208988800 seconds between the NTP and
         * Unix epochs.
         */
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
