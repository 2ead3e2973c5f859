/*
 * Builds each look-up address on every read, so a change to the system property takes effect on
 * the next access without a restart.
 */
package unnamed

/**
 * Addresses of the country look-up (CommonUtils3.sendTraceUrls). They hang off one base URL, the
 * system property [BASE_URL_PROPERTY]; tests point it at the local trace server on 127.0.0.1.
 * The two trace pages answer "key=value" lines with a "loc" line, the location page a JSON object
 * with a "country" field.
 */
object UrlConfig {
    const val BASE_URL_PROPERTY = "trace.base.url"
    const val DEFAULT_BASE_URL = "http://localhost:8089"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL).trimEnd('/')

    @JvmStatic
    val URL_TRACE_A: String
        get() = "$baseUrl/trace/a"

    @JvmStatic
    val URL_TRACE_B: String
        get() = "$baseUrl/trace/b"

    @JvmStatic
    val URL_LOCATION_A: String
        get() = "$baseUrl/location"
}
