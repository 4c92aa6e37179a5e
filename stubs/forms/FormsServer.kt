package stubs.forms

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the form service that the quiz's mistake reports are posted to (FormsApiService:
 * POST {forms_base_url}formResponse, form-encoded fields). It runs on this machine (loopback) at the
 * port of the app's forms_base_url setting, and keeps every form answer it receives, field by field,
 * in the order they came.
 */
class FormsServer(private val baseUrl: String) {

    val responses = CopyOnWriteArrayList<Map<String, String>>()

    private var server: HttpServer? = null

    fun start(): FormsServer = apply {
        val uri = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), uri.port), 0).apply {
            createContext("${uri.path}formResponse") { exchange ->
                val accepted = exchange.requestMethod == "POST"
                if (accepted) {
                    val body = exchange.requestBody.bufferedReader().readText()
                    responses += body.split("&").filter { it.isNotEmpty() }.associate { field ->
                        val (name, value) = (field.split("=", limit = 2) + "").take(2)
                        decode(name) to decode(value)
                    }
                }
                exchange.sendResponseHeaders(if (accepted) 200 else 405, -1)
                exchange.close()
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun decode(text: String): String = URLDecoder.decode(text, Charsets.UTF_8.name())
}
