/*
 * Writes through the Room DAOs of three databases and reads the data back with their queries. Each
 * database is opened through its singleton getInstance on the Robolectric application.
 */
package q.p.x.v.u.w.ng.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.browser.BrowserBookmark
import app.browser.BrowserHistory
import app.browser2.SN
import app.download.db.DownloadDatabase
import app.download.model.DownloadState
import app.playlist.model.PlaylistItem
import app.playlist.model.PlaylistMediaRef
import app.vdata.WT
import entity.DownloadInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.PlaylistDao

/** The three Room databases open with their tables and keep what the app's DAOs write. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadRecordIsWrittenUpdatedAndReadBack() {
        val dao = DownloadDatabase.getInstance(context).downloadDao()
        val info = DownloadInfo().apply {
            // These are the values read back later; path starts empty and is set only by the state
            // update.
            urlSrc = "http://127.0.0.1/v.mp4"; title = "clip"; status = "init"; lengthAll = 2048; type = 1; mimeType = "video/mp4"; path = ""
        }
        // The returned row id is what the state update and findById target.
        val id = dao.insertAdapter.insertAndReturnId(info)
        val state = DownloadState().apply { this.id = id; status = "success"; path = "/sdcard/clip.mp4" }
        // The update handler returns the number of rows changed, so 1 shows it matched exactly the
        // inserted row.
        assertEquals(1, dao.stateUpdateHandler.handle(state))
        // single() fails unless exactly one row has the new path.
        val back = dao.findByPath("/sdcard/clip.mp4").single()
        assertEquals(id, back.id)
        assertEquals("clip", back.title)
        assertEquals("success", back.status)
        // title and lengthAll were not set on the state object, so they must keep their inserted
        // values after the update.
        assertEquals(2048L, back.lengthAll)
        assertEquals("http://127.0.0.1/v.mp4", dao.findById(id).single().urlSrc)
    }

    @Test
    fun bookmarkAndHistoryStayInTheirOwnTables() {
        val db = SN.getInstance(context)
        db.historyDao().secondValue.insertAndReturnId(BrowserHistory("News", "http://127.0.0.1/news", "http://127.0.0.1", 1L))
        db.bookmarkDao().queue.insertAndReturnId(BrowserBookmark("Docs", "http://127.0.0.1/docs", "http://127.0.0.1", 2L))
        assertEquals(listOf("News"), db.historyDao().queryAllHistory().map { it.title })
        val bookmarks = db.bookmarkDao().bookmarks
        assertEquals(listOf("Docs"), bookmarks.map { it.title })
        // Deleting the bookmark must leave the history row in place.
        db.bookmarkDao().data.handle(bookmarks[0])
        assertEquals(0, db.bookmarkDao().bookmarks.size)
        assertEquals(1, db.historyDao().queryAllHistory().size)
    }

    @Test
    fun playlistIsCreatedRenamedAndHoldsAVideo() {
        PlaylistDao.init(context)
        // The returned row id is a Long; it is narrowed to Int for the id look-ups.
        val id = PlaylistDao.insert(PlaylistItem().apply { name = "Trips" }).toInt()
        val item = PlaylistDao.getListById(id).single()
        item.name = "Road trips"
        // update returns the count of changed rows.
        assertEquals(1, PlaylistDao.update(item))
        assertEquals(id, PlaylistDao.findByName("Road trips").single().id)
        // The old name finds nothing, so the rename replaced it.
        assertEquals(0, PlaylistDao.findByName("Trips").size)
        val pm = WT.getInstance(context).pmDao()
        pm.insertionAdapter.insertAndReturnId(PlaylistMediaRef().apply { playlistID = id; mediaID = 42L })
        assertEquals(listOf(42L), pm.getMediaByPlaylist(id).map { it.mediaID })
        // The same link row must be found through the playlist DAO of WT as well.
        assertEquals(1, WT.getInstance(context).playlistDao().findRecords(id, 42L).size)
    }
}
