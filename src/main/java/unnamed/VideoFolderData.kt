/*
 * Holds two lists, videos and folders, whose element types are not specified.
 */
package unnamed

class VideoFolderData(val videos: MutableList<*>, val folders: java.util.ArrayList<*>)
