/*
 * A mutable holder for a host, a search key and an integer index.
 */
package unnamed

class HostSearchState {
    var host = ""
    var searchKey = ""
    var index = 0
}
