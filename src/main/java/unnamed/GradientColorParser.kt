/*
 * Runs one of two playlist jobs when subscribed, chosen by flag, with value as the playlist id.
 * Flag 4 loads the playlist item, or builds an in-memory Favorite entry for id -888. It then fills
 * in the item's record count, count label and a thumbnail path, and emits it. Any other flag
 * processes each record of the playlist, deletes its playlist rows and emits the id. Every failure
 * goes to onError.
 */
package unnamed

import app.playlist.model.PlaylistMediaRef as VR
import app.playlist.model.PlaylistItem as VS
import android.content.Context
import unnamed.RowComparator as SortingComparator
import android.graphics.Color
import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException
import java.util.Arrays
import java.util.Collections

class GradientColorParser(
   providedReset: Int = 0,
   @JvmField val flag: Int = 0
) : EmitterSource<Any> {

 companion object {
  /**
   * A null input gives false, since the safe call yields null, which never equals 0 or 255.
   */
  @JvmStatic
  fun isMinValue(input : GradientColorParser?) : Boolean {
   return input?.value == 0
  }

  @JvmStatic
  fun isMaxValue(input : GradientColorParser?) : Boolean {
   return input?.value == 255
  }
 }

 @JvmField
 var value: Int = providedReset

 override fun subscribe(emitter: Emitter<Any>) {
  when (flag) {
   4 ->
   {
    // Declared outside the try so the thumbnail lookup further down can reuse the context.
    val context: Context?
    var it: VS
    try {
     context = ContextHolder.getAppContext()
     if (context == null) {
      throw RuntimeException("error?")
     } else {
      PlaylistDao.init(context)
      AppUtils.initDatabase(context)

     }
    } catch (e: Throwable) {
     emitter.onError(e)
     return
    }
    val pid: Int = value
    try {
     if (pid == -888) {
      //favorite
      it = VS()
      it.setName("Favorite")
      it.setId(-888)
      it.setType(0)
      it.setUiDesCount("")
      it.setUiDesThumbnail("")
      it.setCount(0)
     } else {
      val pitems: List<VS> = PlaylistDao.getListById(
       pid
      )
      // An unknown id ends in onError instead of emitting anything.
      if (pitems.isEmpty()) {
       throw RuntimeException("empty?")
      } else {
       it = pitems[0]
      }
     }
     it.setUiDesThumbnail("")
     it.setUiDesCount("")
     val precords: List<VR> =
      AppUtils.queryRecords(pid)
     it.setCount(precords.size)
     // The label is plural only from 2 up, so 0 gives "0 video" and 3 gives "3 videos".
     if (it.getCount() >= 2) {
      it.setUiDesCount(it.getCount().toString() + " videos")
     } else {
      it.setUiDesCount(it.getCount().toString() + " video")
     }
     if (precords.size > 0) {
      // After sorting, the first record's media id picks the video whose file data becomes the
      // thumbnail.
      Collections.sort(precords, SortingComparator(21))
      val mediaID = precords[0].mediaID
      val files = VideoMediaUtils.queryVideoById(context, mediaID)
      if (!files.isEmpty()) {
       it.setUiDesThumbnail(files[0].getData())
      }
     }
     it.refresh()
     emitter.onNext(it)
     emitter.onComplete()
    } catch (e: Throwable) {
     emitter.onError(e)
    }
   }

   else -> {
    val pid2: Int = value
    try {
     val context = ContextHolder.getAppContext()
     if (context == null) {
      throw RuntimeException("error?")
     } else {
      AppUtils.initDatabase(context)
      PlaylistDao.init(context)
      // Records are processed before the playlist rows are deleted, and the id is emitted only
      // after both loops finish.
      for (it in AppUtils.queryRecords(pid2)) {
       AppUtils.processRecord(it)
       it.id
       it.mediaID
      }
      for (item in PlaylistDao.getListById(pid2)) {
       PlaylistDao.delete(item)
      }
      emitter.onNext(pid2)
      emitter.onComplete()
     }
    } catch (e : Throwable) {
     emitter.onError(e)
    }
   }
  }
 }

 override fun toString() : String {
  // Only flag 1 prints the bare value, for example "5". Other flags use the default Object text.
  return when (flag) {

   1 -> {
    return value.toString()
   }
   else -> {
    return super.toString()
   }
  }
 }
}
