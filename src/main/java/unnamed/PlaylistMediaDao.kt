/*
 * Queries a Room view and starts a networked request, depending on what the three stored values
 * hold. For the two queries, delegate must be the WT_Impl database. For accept, delegate is an
 * ApiRequester, value holds the tweet id and arg holds the user name. For build, the three values
 * become the fields of a PlaylistMediaItem. No shared state links these paths apart from the
 * constructor values, and no call order is required between them.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.firebase.installations.remote.TokenResult
import com.google.gson.Gson
import app.vdata.WT_Impl
import app.playlist.model.PlaylistMediaRef

/* Serves several roles; the meaning of the three stored values depends on the role. */
class PlaylistMediaDao( var delegate: Any?, var arg: Any?, var value: Any? ) :

    Consumer2, MediaItemMarker {

    /**
     * Leaves all three values null, so build then yields an item whose fields are all null, while
     * the query paths and accept need their values assigned first.
     */
    constructor() : this( null, null, null ) {
    }

    companion object {
        /* Query id of the tweet-detail GraphQL operation, a path segment of ApiService.fetchGraphQl. */
        const val tweetDetailQueryId = "tweetDetail"
    }




    /**
     * Runs synchronously on the caller's thread and maps every row of v_pm with the given
     * playlistID into a new PlaylistMediaRef; no matching rows gives an empty list, not null.
     */
    fun getMediaByPlaylist(playlistID: Int):ArrayList<PlaylistMediaRef> {
        val sql = "SELECT * FROM v_pm where playlistID = ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, playlistID.toLong())
        val db : RoomDatabase = (this.delegate as WT_Impl)
        // Room's guard against running this blocking query on a thread that holds a suspending
        // transaction.
        db.assertNotSuspendingTransaction()
        val _cursor = query(db, statement, false, null)
        try {
            // Column positions are resolved once before the loop, and this throws if the view
            // lacks a column, so renaming a view column breaks this mapping.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPlaylistID = getColumnIndexOrThrow(_cursor, "playlistID")
            val _cursorIndexOfMediaID = getColumnIndexOrThrow(_cursor, "mediaID")
            // Initial capacity equals the row count, so adding the rows never resizes the list.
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
    override fun accept(t: Any) {
        // The argument is passed to fetchGraphQl as its first parameter, and the casts throw if
        // the argument or delegate has another type, before any request is built.
        val queryId = tweetDetailQueryId
        val sid = t as String
        val ui = delegate as ApiRequester
        ui.javaClass
        val cocp = VideoRepository.getInstance()
        val tweetID = value as String?
        cocp.javaClass

        // Each entry of params is itself a JSON string, so variables is sent as text such as
        // {"tweetId":"123","withVoice":false,...}, with key order left to HashMap.
        val params = HashMap<String, Any?>()
        val variablesMap = HashMap<String, Any?>()
        variablesMap.putAll( java.util.Collections.singletonMap("tweetId", tweetID))
        variablesMap.put("withCommunity", false)
        variablesMap.put("includePromotedContent", false)
        variablesMap.put("withVoice", false)
        val variablesJson = Gson().toJson(variablesMap)
        params.put("variables", variablesJson)

        // The feature flags are serialized the same way into one JSON string under the features
        // key.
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
        val featuresJson = Gson().toJson(featuresMap)
        params.put("features", featuresJson)

        val fieldtoggleMap = HashMap<String, Any?>()
        fieldtoggleMap.put("withArticleRichContentState", false)
        val fieldtoggleJson = Gson().toJson(fieldtoggleMap)
        params.put("fieldToggles", fieldtoggleJson)
        // The chain maps the response with one UrlParseTask, then flat-maps it with another. The
        // request work is subscribed on the computation scheduler, and results arrive on the main
        // thread. Items go to the ForwardConsumer, and errors go to the ActionConsumer, which also
        // receives the user name.
        val userName = arg as String?
        val disposable = cocp.service
            .fetchGraphQl(sid,queryId, params)
            .map(UrlParseTask(userName, 14))
            .flatMap (flatMapperOf(UrlParseTask(userName, 13)))
            .observeOn(MainScheduler.mainThread())
            .subscribeOn(RxSchedulers.computationScheduler)
            .subscribe(ForwardConsumer(ui, 12),ActionConsumer(ui,userName,19))
        // The requester keeps the disposable, so the request can be cancelled together with the
        // requester's other work.
        ui.addDisposable(disposable )
    }



    /**
     * Works like getMediaByPlaylist with a second filter, and returns every matching row, so a
     * media added twice to one playlist yields two entries.
     */
    fun getMediaByPlaylistAndMedia(playlistID: Int, mediaID : Long):ArrayList<PlaylistMediaRef> {
        // Parameters are bound by position: index 1 is playlistID and index 2 is mediaID.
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



    /**
     * The nullable casts let null values through unchanged, but a value of another type throws
     * ClassCastException; an Int in arg fails because it is not a Long.
     */
    fun build(): PlaylistMediaItem {
        var missing : String = ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        } else {
            return PlaylistMediaItem(
                delegate as String?,
                arg as Long? ,(value as TokenResult.ResponseCode?)
            )
        }
    }
}

/** A mapper whose apply returns an ObservableSource, typed for flatMap (its apply is declared to return Any?). */
@Suppress("UNCHECKED_CAST")
fun flatMapperOf(mapper: Any): io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> =
    mapper as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>
