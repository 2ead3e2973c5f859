package unnamed

/**
 * Object the browser's web views expose to page script as "nativeXanyObj" (tab pages pass their
 * tab id; the info pages none). It carries no methods page script can call.
 */
class JsBridge(@JvmField val tabId: String = "")
