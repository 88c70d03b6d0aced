/*
 * Fetches an ECH configuration list from the HTTPS DNS record of a fixed hostname and returns the
 * raw bytes. dohResolve asks JSON DNS-over-HTTPS endpoints in turn, and if that fails,
 * getEchConfig falls back to a plain DNS query through dnsResolve. Both paths end in
 * getEchSvcParamValue, which pulls the ECH parameter out of the record. echKey caches the first
 * success, while getEchConfigAsync runs the same chain on an IO coroutine and reports through a
 * Callback.
 */
package com.lanrinor.sdk.api.ech

import androidx.annotation.VisibleForTesting

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.lanrinor.sdk.client.TBLog

import java.net.UnknownHostException

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import org.xbill.DNS.DClass
import org.xbill.DNS.HTTPSRecord
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.RelativeNameException
import org.xbill.DNS.Section
import org.xbill.DNS.SimpleResolver

internal object EchDnsResolver {

    private const val CLOUDFLARE_HOSTNAME = "cloudflare-ech.com."
    private const val HTTPS_RECORD_TYPE = 65
    private const val TAG = "EchDnsResolver"
    private const val ECH_PCODE_ECH = 5
    /**
     * The endpoints are tried in this order, and the first one that returns a parsable answer
     * wins.
     */
    private val DOH_URLS = arrayOf(
            "https://cloudflare.cloudflare-dns.com/dns-query",
            "https://dns.google.com/resolve",
            "https://cloudflare-dns.com/dns-query",
            "https://1.1.1.1/dns-query"
    )

    private val client: OkHttpClient = OkHttpClient().newBuilder().build()
    private val parentJob: CompletableJob = Job()
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + parentJob)

    /**
     * Kotlin's lazy does not keep a thrown exception, so after a failed lookup the next read of
     * echKey tries again.
     */
    val echKey: ByteArray by lazy { getEchConfig() }

    @VisibleForTesting
    fun dnsResolve(host: String = CLOUDFLARE_HOSTNAME, type: Int = HTTPS_RECORD_TYPE): ByteArray {
        val osResolver = SimpleResolver("1.1.1.1")
        val query = Message.newQuery(
                Record.newRecord(Name.fromString(host), type, DClass.IN)
        )

        val response = osResolver.send(query).getSection(Section.ANSWER)
        // Only the first answer record is read; if it is not an HTTPS record, the safe cast yields
        // null and getEchSvcParamValue throws EchException.
        return getEchSvcParamValue(response[0] as? HTTPSRecord)
    }

    @VisibleForTesting
    fun dohResolve(host: String = CLOUDFLARE_HOSTNAME, type: Int = HTTPS_RECORD_TYPE): ByteArray {
        for (url in DOH_URLS) {
            val resolverUrl = "$url?name=$host&type=$type"
            val request = Request.Builder().header("Accept", "application/dns-json")
                    .url(resolverUrl).build()

            client.newCall(request)
                    .execute().use { response ->
                        if (response.code == 200 && response.body != null) {
                            val answer = response.body!!.string()
                            // An unparsable answer moves on to the next resolver
                            val responseObject = try {
                                JsonParser.parseString(answer).asJsonObject
                                        .getAsJsonArray("Answer")[0].asJsonObject
                                        .get("data")
                                        .asString
                            } catch (e: JsonSyntaxException) {
                                null
                            } catch (e: IllegalStateException) {
                                null
                            }
                            if (responseObject != null) {
                                val name = Name.fromString(host)
                                // The data string is parsed as the text form of an HTTPS record,
                                // with TTL 0, under the queried name. An EchException from
                                // getEchSvcParamValue leaves the loop at once instead of trying
                                // the next URL.
                                val https =
                                        Record.fromString(name, HTTPS_RECORD_TYPE, DClass.IN, 0, responseObject, name) as? HTTPSRecord
                                return getEchSvcParamValue(https)
                            }
                        }
                    }
        }
        throw EchException("Error getting ECH with DOH")
    }

    @Throws(EchException::class)
    internal fun getEchConfig(host: String = CLOUDFLARE_HOSTNAME): ByteArray {
        return try {
            dohResolve(host)
        } catch (e: EchException) {
            // errorMsg gathers the DoH failure and then the plain DNS failure, so the final
            // EchException carries both. An EchException thrown by dnsResolve itself is not caught
            // here and passes straight out.
            var errorMsg = " ${e.localizedMessage}"
            TBLog.e(TAG, "DNS Failure, ${e.localizedMessage}")
            return try {
                dnsResolve()
            } catch (e: UnknownHostException) {
                errorMsg += " ${e.localizedMessage}"
                TBLog.e(TAG, "DNS Failure, ${e.localizedMessage}")
                throw EchException("Error retrieving ECH key $errorMsg")
            } catch (e: RelativeNameException) {
                errorMsg += " ${e.localizedMessage}"
                TBLog.e(TAG, "DNS Failure, ${e.localizedMessage}")
                throw EchException("Error retrieving ECH key $errorMsg")
            }
        }
    }

    fun getEchConfigAsync(host: String = CLOUDFLARE_HOSTNAME, callback: Callback) {
        // Runs on Dispatchers.IO under parentJob and does a fresh lookup on each call rather than
        // reading echKey. Only EchException is routed to failure.
        coroutineScope.launch {
            try {
                callback.success(getEchConfig(host))
            } catch (e: EchException) {
                callback.failure(e)
            }
        }
    }

    @VisibleForTesting
    @Throws(EchException::class)
    fun getEchSvcParamValue(record: HTTPSRecord?): ByteArray {
        // A null record and a record without the ECH parameter both become EchException, so
        // callers get one exception type for missing data; otherwise the parameter is returned in
        // wire form.
        return if (record == null) {
            throw EchException("Error parsing ECH data - record is null")
        } else {
            val value = record.getSvcParamValue(ECH_PCODE_ECH)
            if (value == null) {
                throw EchException("Error parsing ECH data - ECH param is null")
            } else {
                value.toWire()
            }
        }
    }

    class EchException(msg: String) : Exception(msg)

    interface Callback {
        fun success(echKey: ByteArray)
        fun failure(exception: EchException)
    }
}
