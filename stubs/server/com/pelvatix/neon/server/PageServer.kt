package com.pelvatix.neon.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.concurrent.Executors

/**
 * Stand-in for the page backend of the server-driven UI (the service behind the environment's base
 * server URL), which can't be had here. It serves the JSON files kept beside it, on 127.0.0.1 and a
 * free port:
 *   GET  sdui/all      the templates of templates/ in the form the app's TemplateViewModel reads
 *                      ({"templates":[{templateName, content, templateVersion, templateType}]}):
 *                      each file is one template whose "startSduiHeader" gives its name, version and
 *                      type; with templateName only that one, else those changed since dateMS
 *   any other path     the page file pages/<path>.json (GET, POST, PUT or DELETE), 404 when there is none
 * Before these, each backend of [backends] (one file each beside this one) may answer a request of its own
 * paths: the app backend (AppBackend, users, devices, sign-in) from data/app-backend.json, the log service
 * (LoggerBackend), the remote configuration (RemoteConfigBackend) from data/remote-config.json and the signed
 * CMS configuration (CmsBackend) from data/cms-config.json.
 */
class PageServer(private val root: File) : Closeable {
    val app = AppBackend(File(root, "data/app-backend.json"))
    val logger = LoggerBackend()
    val remoteConfig = RemoteConfigBackend(File(root, "data/remote-config.json"))
    val cms = CmsBackend(File(root, "data/cms-config.json"))
    val doorman = DoormanBackend()
    val alerts = AlertsBackend(File(root, "data/alerts.json"), app)
    val callFilter = CallFilterBackend(File(root, "data/call-filter.json"), app)
    val insights = InsightsBackend(File(root, "data/insights.json"), app, callFilter)
    val assessment = AssessmentBackend(File(root, "data/assessment.json"), app)
    val explore = ExploreBackend(File(root, "data/explore.json"), app, assessment)
    val recommendations = RecommendationsBackend(File(root, "data/recommendation-tiles.json"), app, explore)
    val knowledge = KnowledgeBackend(File(root, "data/knowledge.json"), app)
    val cloudConfig = CloudConfigBackend(File(root, "data/cloud-config.json"))
    val cloudSignIn = CloudSignInBackend(app)
    val cloudId3 = CloudId3Backend()
    private val backends: List<Backend> = listOf(app, logger, remoteConfig, cms, doorman, alerts, callFilter, insights) +
        listOf(assessment, explore, recommendations, knowledge, cloudConfig, cloudSignIn, cloudId3)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val executor = Executors.newCachedThreadPool { Thread(it, "page-server").apply { isDaemon = true } }

    /** The URL to point the app's base server setting at. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): PageServer {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = executor
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val sent = String(exchange.requestBody.readBytes())
        val request = Request(exchange.requestMethod, path, query,
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }, sent)
        backends.firstNotNullOfOrNull { b -> b.answer(request)?.let { b to it } }?.let { (backend, answer) ->
            if (backend !== logger) println("(backend: ${request.method} /$path -> ${answer.code})")
            val bytes = answer.body.toByteArray()
            answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            if ("Content-Type" !in answer.headers) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
            return
        }
        val body = when {
            path == "sdui/all" && exchange.requestMethod == "GET" -> templates(query["templateName"], query["dateMS"]?.toLongOrNull() ?: 0L)
            path.isNotEmpty() && ".." !in path -> File(root, "pages/$path.json").takeIf { it.isFile }?.readText()
            else -> null
        }
        val bytes = (body ?: """{"error":"not found: /$path"}""").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The templates response: one entry per template file (named, or changed after [sinceMs]). */
    private fun templates(name: String?, sinceMs: Long): String {
        val list = JsonArray()
        File(root, "templates").listFiles { f -> f.extension == "json" }.orEmpty().sortedBy { it.name }.forEach { file ->
            val content = file.readText()
            val header = header(content) ?: return@forEach
            val templateName = header.get("templateName")?.asString ?: return@forEach
            if (name != null && name != templateName) return@forEach
            if (name == null && file.lastModified() <= sinceMs) return@forEach
            val version = (header.get("templateVersion")?.asString ?: "1.0.0").split('.', '-').map { it.toIntOrNull() ?: 0 }
            list.add(JsonObject().apply {
                addProperty("templateName", templateName)
                addProperty("content", content)
                add("templateVersion", JsonObject().apply {
                    addProperty("major", version.getOrElse(0) { 1 })
                    addProperty("minor", version.getOrElse(1) { 0 })
                    addProperty("patch", version.getOrElse(2) { 0 })
                })
                header.get("templateType")?.let { add("templateType", it) }
                addProperty("fileUpdatedAt", Instant.ofEpochMilli(file.lastModified()).toString())
            })
        }
        return JsonObject().apply { add("templates", list) }.toString()
    }

    /** The "startSduiHeader" object at the top of a template (the rest may hold Handlebars tags). */
    private fun header(content: String): JsonObject? = runCatching {
        val start = content.indexOf("\"startSduiHeader\"").takeIf { it >= 0 } ?: return null
        val open = content.indexOf('{', start)
        JsonParser.parseString(content.substring(open, content.indexOf('}', open) + 1)).asJsonObject
    }.getOrNull()
}

/** A request as a backend sees it: path without its leading '/', header names in lower case. */
class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

/** A backend's answer: status, body and any headers (a redirect's Location). */
class Answer(val code: Int, val body: String, val headers: Map<String, String> = emptyMap())

/** One backend of the stand-in: answers the requests of its own paths, null for any other. */
fun interface Backend {
    fun answer(request: Request): Answer?
}
