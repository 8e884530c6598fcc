/*
 * Checks DownloadUpdateApi against a local MockWebServer with two queued responses, served in
 * order.
 */
package com.mb.multibrand.data.update.api

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.*
import org.junit.Test
import retrofit2.Retrofit

class DownloadUpdateApiTest {
    @Test
    fun servedFileComesBackWholeAnd404AsResponse() = runBlocking {
        // toByte wraps past 127, so the 100,000 bytes cycle through all 256 values and any
        // reordering or truncation fails the array compare.
        val file = ByteArray(100_000) { it.toByte() }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(file)))
        server.enqueue(MockResponse().setResponseCode(404))
        val api = Retrofit.Builder().baseUrl(server.url("/updates/")).build()
            .create(DownloadUpdateApi::class.java)

        assertArrayEquals(file, api.downloadFile().body()!!.bytes())
        // The first call hits volna.apk resolved under the /updates/ base URL.
        assertEquals("/updates/volna.apk", server.takeRequest().path)
        // A 404 comes back as a Response with that code rather than an exception.
        assertEquals(404, api.downloadFile().code())
        server.shutdown()
    }
}
