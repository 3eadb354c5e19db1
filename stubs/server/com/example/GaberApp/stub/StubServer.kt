// STAND-IN for the app's PHP backend (not to be had here), for tests and runs: see StubServer.
package com.example.GaberApp.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * STAND-IN: a small replacement for the app's PHP backend, which cannot be had here. It answers
 * the app's own addresses (ApiService's api_*.php under /api/, api_promo_home.php,
 * harga_emas_cache.txt, dokumen/<name>.php and uploads/) on 127.0.0.1, doing the work on the data file
 * stubs/server/data.json (see StubBackend). The app takes its origin from the system property
 * "gaber.server".
 *
 * - In-process (tests, the start): [ensureStarted] once per JVM, then [reset] before each test.
 * - On its own: `main` with a port (argument or -Dgaber.stub.port, default 8080).
 * - Stub-only paths: POST /__reset (reload data.json, delete uploads), GET /__state (all data),
 *   /__clear?key=<list> (empty that list of the data), /__fail?path=<path> (the next request to
 *   that path answers HTTP 500); a reset undoes both;
 *   POST /__version (publish a release: versionCode, latestVersion), POST /__pawn (no_sbg and the
 *   stored fields of that pawn to change, as the back office would).
 * - Paths: -Dgaber.stub.data (default stubs/server/data.json) and -Dgaber.stub.uploads (default
 *   target/stub-uploads), relative to the working directory, the project root.
 */
object StubServer {

    const val PROPERTY = "gaber.server"

    /**
     * Starts the server unless the JVM already has one, and returns its origin. Robolectric loads
     * this class again in each sandbox class loader, so the system property, not a field, tells
     * whether a server runs; the lock is the JVM-wide properties object for the same reason.
     */
    fun ensureStarted(): String = synchronized(System.getProperties()) {
        System.getProperty(PROPERTY) ?: start(0, daemon = true).also { System.setProperty(PROPERTY, it) }
    }

    /** Restores data.json and deletes uploaded files, over HTTP, so any class loader can call it. */
    fun reset() {
        call("POST", "/__reset")
    }

    /** The whole current data (customers, pawns, uploads made, push tokens...), read over HTTP. */
    fun state(): JsonObject = JsonParser.parseString(call("GET", "/__state")).asJsonObject

    /** Publishes a new release, which api_version.php then answers with. */
    fun publishVersion(versionCode: Int, latestVersion: String) {
        call("POST", "/__version", "versionCode" to versionCode.toString(), "latestVersion" to latestVersion)
    }

    /** Changes stored fields of the pawn [noSbg], e.g. "status" to "nonaktif" or a date "+3d". */
    fun editPawn(noSbg: String, vararg fields: Pair<String, String>) {
        call("POST", "/__pawn", "no_sbg" to noSbg, *fields)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toIntOrNull() ?: Integer.getInteger("gaber.stub.port", 8080)
        val origin = start(port, daemon = false)
        System.setProperty(PROPERTY, origin)
        println(origin)
    }

    private fun start(port: Int, daemon: Boolean): String {
        val backend = StubBackend(
            File(System.getProperty("gaber.stub.data", "stubs/server/data.json")),
            File(System.getProperty("gaber.stub.uploads", "target/stub-uploads"))
        )
        val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        server.executor = Executors.newCachedThreadPool { task ->
            Thread(task, "gaber-stub").apply { isDaemon = true }
        }
        server.createContext("/") { exchange -> serve(backend, exchange) }
        if (daemon) {
            // The dispatcher thread takes the daemon flag of the thread that starts it, so an
            // in-process server never keeps the JVM alive.
            val starter = Thread { server.start() }
            starter.isDaemon = true
            starter.start()
            starter.join()
        } else {
            server.start()
        }
        backend.origin = "http://127.0.0.1:${server.address.port}"
        return backend.origin
    }

    private fun serve(backend: StubBackend, exchange: HttpExchange) {
        try {
            val response = backend.handle(StubRequest.read(exchange))
                ?: StubResponse(404, "text/plain", "Not found: ${exchange.requestURI.path}".toByteArray())
            exchange.responseHeaders.add("Content-Type", response.type)
            exchange.sendResponseHeaders(response.status, response.bytes.size.toLong().takeIf { it > 0 } ?: -1)
            exchange.responseBody.write(response.bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { exchange.sendResponseHeaders(500, -1) }
        } finally {
            exchange.close()
        }
    }

    private fun call(method: String, path: String, vararg form: Pair<String, String>): String {
        val connection = URL(ensureStarted() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (form.isNotEmpty()) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            val body = form.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
    }
}

/** One answer of the stub: HTTP status, content type and body. */
class StubResponse(val status: Int, val type: String, val bytes: ByteArray)
