/*
 * Subclasses VideoListFragment without adding or overriding any member.
 */
package app.video.list

class FolderPlaceholder : VideoListFragment()
