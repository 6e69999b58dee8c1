/*
 * Tests RemoteLiveConfigRepo against a local HttpServer, and CacheLiveConfigRepo layered on top of
 * it. The anonymous repo points getUrl at the server and maps type numbers 3 and 5 to config
 * classes. requestConfig yields an Rx stream that the test subscribes to with TestObserver. The
 * server's handler records each query string and answers with the shared body and the current
 * status. await pumps the Robolectric main looper until the stream terminates, because results may
 * be posted there.
 */
package com.yy.config.liveconfig

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.yy.android.sniper.apt.darts.HostRule
import com.yy.config.liveconfig.data.ChatNoticeConfig
import com.yy.config.liveconfig.data.EncourageGiftConfig
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.http.RequestError
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LiveConfigRepoTest {
    @get:Rule
    val host = HostRule()

    /**
     * Port 0 lets the system pick a free port. A backlog of 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Nullable because a request URI without a query gives null.
     */
    private val queries = mutableListOf<String?>()
    /**
     * The handler reads this when it answers, so a test can change it before making its request.
     */
    private var status = 200

    /**
     * One response with code 0 holds two entries. Type 3 (biz "notice") has two items. Type 5 has
     * three show times at entry level and two items, and only the first item has an endTime.
     */
    private val body = """{"code":0,"data":[
        {"type":3,"biz":"notice","data":[{"id":1,"title":"t","showTarget":0},{"id":2,"title":"u","showTarget":1}]},
        {"type":5,"leftTopShowTime":3,"rightTopShowTime":4,"rightBottomShowTime":5,
         "data":[{"id":7,"title":"a","sort":2,"endTime":1700000000123},{"id":8,"title":"b","sort":1}]}]}"""

    private val remote = object : RemoteLiveConfigRepo() {
        // The port is read on each call from the already-bound server address.
        override fun getUrl() = "http://127.0.0.1:${server.address.port}/config"
        // A config class missing from this map has no wrapper type, so a request for it fails.
        override fun getConfigClsMap(): Map<Int, Any> =
            mapOf(3 to ChatNoticeConfig::class.java, 5 to ExtensionConfig::class.java)
    }

    @Before
    fun serve() {
        // The context is registered before start(), so the first request is already routed.
        server.createContext("/config") { exchange ->
            queries.add(exchange.requestURI.query)
            val bytes = body.toByteArray()
            // Headers, status and content length in bytes must be sent before the body is written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // use closes the response body, which completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The logged-in uid 42 shows up in the request query, as checked below.
        LoginUtil.login(42)
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds. It
     * stops as soon as the observer has completed or errored.
     */
    private fun <T : Any> await(observer: TestObserver<T>): TestObserver<T> {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.isTerminated) break
            Thread.sleep(10)
        }
        return observer
    }

    @Test
    fun remoteRepoGivesTheTypedConfigsOfEachWrapper() {
        // Each requestConfig call makes its own HTTP request, so two calls here give two queries.
        val notices = await(remote.requestConfig(ChatNoticeConfig::class.java).test()).values().single()
        val extensions = await(remote.requestConfig(ExtensionConfig::class.java).test()).values().single()

        // Items of the type 3 entry become ChatNoticeConfig values compared by equals, field by
        // field in the order id, title, showTarget.
        assertEquals(listOf(ChatNoticeConfig(1, "t", 0), ChatNoticeConfig(2, "u", 1)), notices)
        assertEquals(listOf(7, 8), extensions.map { it.id })
        assertEquals(listOf("a", "b"), extensions.map { it.title })
        // 1700000000123 is larger than Int can hold, so endTime must be parsed as a Long.
        assertEquals(1700000000123L, extensions[0].endTime)
        // Both items, including the one without an endTime, get the entry-level times 3, 4 and 5.
        extensions.forEach { assertEquals(ExtensibleShowTimeConfig(3, 4, 5), it.timeConfig) }
        assertEquals(2, queries.size)
        // The query must carry uid=42&os=android.
        assertTrue(queries[0]!!.contains("uid=42&os=android"))
    }

    @Test
    fun typeWithoutWrapperEndsTheSingleWithNoSuchElement() {
        // EncourageGiftConfig has no type number in getConfigClsMap, so the stream ends with
        // NoSuchElementException instead of a value.
        await(remote.requestConfig(EncourageGiftConfig::class.java).test()).assertError(NoSuchElementException::class.java)
    }

    @Test
    fun httpErrorEndsTheSingleWithTheRequestError() {
        // The same body is sent with status 500, so the failure comes from the status alone.
        status = 500
        val observer = await(remote.requestConfig(ChatNoticeConfig::class.java).test())

        observer.assertError { it is RequestError && it.message!!.startsWith("HTTP 500") }
    }

    @Test
    fun cacheAnswersTheSecondRequestWithoutHttp() {
        // The cache delegates to the remote repo on a miss.
        val cache = CacheLiveConfigRepo(remote)
        val first = await(cache.requestConfig(ChatNoticeConfig::class.java).test()).values().single()
        // Not awaited: the cached value must be there as soon as the test subscribes, without
        // pumping the looper.
        val second = cache.requestConfig(ChatNoticeConfig::class.java).test().values().single()

        assertEquals(2, first.size)
        assertEquals(first, second)
        // Only the first request reached the server.
        assertEquals(1, queries.size)
    }
}
