/*
 * Groups audio items under a folder name and path, with a settable display count text.
 */
package unnamed

class AudioFolder(val name: String, val path: String, val audios: ArrayList<MediaItem2>) {
    var uiDesCount: String = ""
}
