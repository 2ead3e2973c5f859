package unnamed

/** The result of the country look-up: whether a mainland-China answer came back, and every answer. */
class CountryStatus(
    @JvmField var cnFlag: Boolean,
    @JvmField var items: List<UrlCountryResponse>?
)
