package unnamed

import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.firebase.installations.remote.TokenResult
import app.vdata.WT_Impl
import app.playlist.model.PlaylistMediaRef
import java.net.MalformedURLException
import java.net.URL

/* Serves several roles; the meaning of the three stored values depends on the role. */
class PlaylistMediaDao( var delegate: Any?, var arg: Any?, var value: Any? ) :

    Mapper, Consumer2, MediaItemMarker, Provider {

    /**
     * Each role casts the stored values, so they must be assigned before use; a non-nullable cast
     * of null throws.
     */
    constructor() : this( null, null, null ) {
    }

    companion object {
        /* Builds the settings URL of the app described by the given instance. */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(pn:PlaylistMediaDao): URL {
            // value is the host used as the authority, and delegate supplies the app id, giving
            // the path spi/v2/platforms/android/gmp/<appId>/settings.
            val authority = pn.value as String?
            val tmp =
                Uri.Builder()
                .scheme("https")
                .authority(authority)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val info = (pn.delegate as ApplicationInfo)
            // appendQueryParameter percent-encodes the version strings, so spaces or reserved
            // characters are escaped.
            return URL(
                tmp.appendPath(info.appId)
                .appendPath("settings")
                .appendQueryParameter("build_version", info.androidAppInfo.buildVersion)
                .appendQueryParameter("display_version", info.androidAppInfo.displayVersion)
                .build().toString()
            )
        }
    }



    fun build(): PlaylistMediaItem {
        var missing : String = ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        } else {
            // Nullable casts let nulls through, but a stored value of another type throws
            // ClassCastException.
            return PlaylistMediaItem(
                delegate as String?,
                arg as Long? ,(value as TokenResult.ResponseCode?)
            )
        }
    }

    fun getMediaByPlaylist(playlistID: Int):ArrayList<PlaylistMediaRef> {
        val sql = "SELECT * FROM v_pm where playlistID = ?"
        // The pooled query must be released, and the finally block does this even when reading
        // throws.
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, playlistID.toLong())
        // In this role delegate must be the WT_Impl database.
        val db : RoomDatabase = (this.delegate as WT_Impl)
        // Room rejects this blocking read while a suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, statement, false, null)
        try {
            // A missing column in v_pm fails here instead of reading index -1.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPlaylistID = getColumnIndexOrThrow(_cursor, "playlistID")
            val _cursorIndexOfMediaID = getColumnIndexOrThrow(_cursor, "mediaID")
            // A playlist with no rows gives an empty list, never null.
            val _result = ArrayList<PlaylistMediaRef>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PlaylistMediaRef
                _item = PlaylistMediaRef()
                _item.id = _cursor.getInt(_cursorIndexOfId)
                _item.playlistID = _cursor.getInt(_cursorIndexOfPlaylistID)
                _item.mediaID = _cursor.getLong(_cursorIndexOfMediaID)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    /* Requests the details of the stored tweet id and hands the result to the requester. */
    override fun accept(t: Any?) {
        val queryId = Constants.tweetDetailQueryId
        // t must be a non-null String; null or another type throws before any request is built.
        val sid = t as String
        val ui = delegate as ApiRequester
        ui.javaClass
        val cocp = getSharedInstance()
        // value holds the tweet id, and arg holds the user name given to both mapping steps.
        val tweetID = value as String?
        cocp.javaClass

        val params = HashMap<String, Any?>()
        val variablesMap = HashMap<String, Any?>()
        variablesMap.putAll( java.util.Collections.singletonMap("tweetId", tweetID))
        variablesMap.put("withCommunity", false)
        variablesMap.put("includePromotedContent", false)
        variablesMap.put("withVoice", false)
        // Each map is serialized on its own, so the request carries three JSON strings, not one
        // nested object.
        val variablesJson = CookieCleaner().toJson(variablesMap)
        params.put("variables", variablesJson)

        val featuresMap = HashMap<String, Any?>()
        featuresMap.put("creator_subscriptions_tweet_preview_api_enabled", true)
        featuresMap.put("tweetypie_unmention_optimization_enabled", true)
        featuresMap.put("responsive_web_edit_tweet_api_enabled", true)
        featuresMap.put("graphql_is_translatable_rweb_tweet_is_translatable_enabled", true)
        featuresMap.put("view_counts_everywhere_api_enabled", true)
        featuresMap.put("longform_notetweets_consumption_enabled", true)
        featuresMap.put("responsive_web_twitter_article_tweet_consumption_enabled", false)
        featuresMap.put("tweet_awards_web_tipping_enabled", false)
        featuresMap.put("freedom_of_speech_not_reach_fetch_enabled", true)
        featuresMap.put("standardized_nudges_misinfo", true)
        featuresMap.put("tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled", true)
        featuresMap.put("longform_notetweets_rich_text_read_enabled", true)
        featuresMap.put("longform_notetweets_inline_media_enabled", true)
        featuresMap.put("responsive_web_graphql_exclude_directive_enabled", true)
        featuresMap.put("verified_phone_label_enabled", false)
        featuresMap.put("responsive_web_media_download_video_enabled", false)
        featuresMap.put("responsive_web_graphql_skip_user_profile_image_extensions_enabled", false)
        featuresMap.put("responsive_web_graphql_timeline_navigation_enabled", true)
        featuresMap.put("responsive_web_enhance_cards_enabled", false)
        val featuresJson = CookieCleaner().toJson(featuresMap)
        params.put("features", featuresJson)

        val fieldtoggleMap = HashMap<String, Any?>()
        fieldtoggleMap.put("withArticleRichContentState", false)
        val fieldtoggleJson = CookieCleaner().toJson(fieldtoggleMap)
        params.put("fieldToggles", fieldtoggleJson)
        // The request is subscribed on the computation scheduler and results arrive on the main
        // thread; the second consumer receives errors.
        val userName = arg as String?
        val disposable = cocp.service
            .fetchGraphQl(sid,queryId, params)
            .map(UrlParseTask(userName, 14))
            .flatMap (UrlParseTask(userName, 13))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(ForwardConsumer(ui, 12),ActionConsumer(ui,userName,19))
        // The disposable is handed to the requester, and nothing in this method disposes it.
        ui.addDisposable(disposable )
    }


    /* Runs a search for the stored host state and page. */
    override fun apply(t: Any?): Any? {
        // t is only cast, so an argument of another type throws.
        t as ResponseHolder
        (delegate as ExplorePresenter).javaClass
        val scp = getSharedInstance()
        val q = arg as HostSearchState
        val query : String = q.host
        val page : String? = value as String?
        val page_size: Int = q.index
        // q.index is passed as the page size, and value as the page token, which may be null.
        return  scp.searchByViews(page_size, query,page)
    }


    fun getMediaByPlaylistAndMedia(playlistID: Int, mediaID : Long):ArrayList<PlaylistMediaRef> {
        // Both ids must match, and duplicate rows in the view come back as several items.
        val sql = "SELECT * FROM v_pm where playlistID = ?  and mediaID =?"
        val statement = RoomSQLiteQuery.acquire(sql, 2)
        statement.bindLong(1, playlistID.toLong())
        statement.bindLong(2, mediaID)
        val db : RoomDatabase = (this.delegate as WT_Impl)
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, statement, false, null)
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPlaylistID = getColumnIndexOrThrow(_cursor, "playlistID")
            val _cursorIndexOfMediaID = getColumnIndexOrThrow(_cursor, "mediaID")
            val _result = ArrayList<PlaylistMediaRef>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: PlaylistMediaRef
                val _tmpID: Int
                _tmpID = _cursor.getInt(_cursorIndexOfId)
                val _tmpPlaylistID: Int
                _tmpPlaylistID = _cursor.getInt(_cursorIndexOfPlaylistID)
                val _tmpMediaID: Long
                _tmpMediaID = _cursor.getLong(_cursorIndexOfMediaID)
                _item = PlaylistMediaRef()
                _item.id = _tmpID
                _item.playlistID = _tmpPlaylistID
                _item.mediaID = _tmpMediaID
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }


    /* Creates the update manager from the provided info and the stored context. */
    override fun provide(): Any? {
        val info = (delegate as Provider ).provide() as UpdateInfo?
        val updateConfig =  (arg as Provider).provide() as UpdateConfig?
        val context = ((value as MultiModeAdapter).target as ContextHolder).context
        // value must be a MultiModeAdapter whose target is a ContextHolder, because the context
        // comes from there.
        return AppUpdateManager(info, context)

    }


}
