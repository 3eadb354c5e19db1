// STAND-IN for the app's PHP backend (not to be had here), for tests and runs: see StubServer.
package com.example.GaberApp.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/**
 * Stand-in part of the stub backend (see StubServer): one HTTP request as the endpoints read it.
 * The query, a form-urlencoded body, a JSON object body and the text parts of a multipart body
 * all land in [fields]; the file parts of a multipart body land in [files].
 */
class StubRequest(
    val path: String,
    val fields: Map<String, String>,
    val files: Map<String, UploadedFile>
) {

    class UploadedFile(val fileName: String, val bytes: ByteArray)

    /** A trimmed field, or null when it is missing or blank. */
    fun param(name: String): String? = fields[name]?.trim()?.takeIf { it.isNotEmpty() }

    companion object {

        fun read(exchange: HttpExchange): StubRequest {
            val fields = mutableMapOf<String, String>()
            val files = mutableMapOf<String, UploadedFile>()
            exchange.requestURI.rawQuery?.let { fields.putAll(decodeForm(it)) }

            val body = exchange.requestBody.use { it.readBytes() }
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            when {
                type.startsWith("application/x-www-form-urlencoded") ->
                    fields.putAll(decodeForm(String(body, Charsets.UTF_8)))
                type.startsWith("application/json") -> {
                    val json = JsonParser.parseString(String(body, Charsets.UTF_8))
                    if (json.isJsonObject) fields.putAll(flatten(json.asJsonObject))
                }
                type.startsWith("multipart/form-data") -> {
                    val boundary = type.substringAfter("boundary=", "").trim('"')
                    for (part in splitMultipart(body, boundary)) {
                        if (part.fileName != null) files[part.name] = UploadedFile(part.fileName, part.content)
                        else fields[part.name] = String(part.content, Charsets.UTF_8)
                    }
                }
            }
            return StubRequest(exchange.requestURI.path, fields, files)
        }

        private fun decodeForm(text: String): Map<String, String> =
            text.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                key to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }

        // Values that are arrays or objects (e.g. the ids of a mark-read body) keep their JSON text.
        private fun flatten(json: JsonObject): Map<String, String> =
            json.entrySet().filter { !it.value.isJsonNull }.associate { (key, value) ->
                key to (if (value.isJsonPrimitive) value.asString else value.toString())
            }

        private class Part(val name: String, val fileName: String?, val content: ByteArray)

        /**
         * RFC 7578 body: "--boundary" CRLF headers CRLF CRLF content, each part's content ending
         * at CRLF "--boundary"; the last boundary is followed by "--".
         */
        private fun splitMultipart(body: ByteArray, boundary: String): List<Part> {
            val parts = mutableListOf<Part>()
            if (boundary.isEmpty()) return parts
            val delimiter = "--$boundary".toByteArray()
            val nextDelimiter = "\r\n--$boundary".toByteArray()
            var pos = indexOf(body, delimiter, 0)
            while (pos >= 0) {
                pos += delimiter.size
                if (pos + 1 >= body.size || (body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) break
                val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), pos)
                val end = if (headerEnd < 0) -1 else indexOf(body, nextDelimiter, headerEnd + 4)
                if (end < 0) break
                val headers = String(body, pos, headerEnd - pos, Charsets.UTF_8)
                val name = Regex(";\\s*name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                val fileName = Regex(";\\s*filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                if (name != null) parts.add(Part(name, fileName, body.copyOfRange(headerEnd + 4, end)))
                pos = end + 2
            }
            return parts
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            var i = from
            while (i <= data.size - pattern.size) {
                var j = 0
                while (j < pattern.size && data[i + j] == pattern[j]) j++
                if (j == pattern.size) return i
                i++
            }
            return -1
        }
    }
}
