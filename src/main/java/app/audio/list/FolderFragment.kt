/*
 * Declares a fragment that inherits all of AudioListFragment's behavior unchanged.
 */
package app.audio.list

class FolderFragment : AudioListFragment()
