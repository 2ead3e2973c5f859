/*
 * Holds a URL, its response text and a country; toString labels them CB.
 */
package unnamed

data class UrlCountryResponse constructor(val url: String, val response: String, val country: String) {
    override fun toString(): String = "CB(url=$url, response=$response, country=$country)"
}
