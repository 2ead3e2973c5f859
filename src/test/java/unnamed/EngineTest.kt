/*
 * Each test gets a fresh LocalSiteServer, and its base URL goes into the system property
 * ApiConfig.BASE_PROPERTY, which is where VideoRepository takes its server from, as the query
 * check shows. Tests put canned bodies on paths, call the code, and compare both its result and
 * the query the server received.
 */
package unnamed

import localserver.LocalSiteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Download engine and online search calls against the local site server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineTest {
    private lateinit var server: LocalSiteServer

    @Before
    fun start() {
        server = LocalSiteServer()
        System.setProperty(ApiConfig.BASE_PROPERTY, server.baseUrl())
    }

    @After
    fun stop() {
        server.close()
        // System properties are JVM-wide, so clearing this keeps later tests from reaching this
        // closed server.
        System.clearProperty(ApiConfig.BASE_PROPERTY)
    }

    @Test
    fun contentLengthOfARemoteFile() {
        server.put("/media/clip.mp4", ByteArray(12345) { it.toByte() }, "video/mp4")
        assertEquals(12345L, HttpUtils.getContentLength(server.url("/media/clip.mp4")))
        // A path that was never put gives -1.
        assertEquals(-1L, HttpUtils.getContentLength(server.url("/media/missing.mp4")))
    }

    @Test
    fun keywordSearchAsksTheConfiguredServer() {
        val page = """{"list":[{"id":"v1","title":"Cats","duration":95}]}"""
        server.putText("/api/videos", page, "application/json")
        val body = VideoRepository.getInstance().searchNonLive(2, "cats").blockingFirst()
        assertEquals(page, body)
        val query = server.lastQuery("/api/videos")
        // The call does not pass limit=25, so the repository adds that page size itself.
        assertTrue(query, query.contains("search=cats") && query.contains("page=2") && query.contains("limit=25"))
    }
}
