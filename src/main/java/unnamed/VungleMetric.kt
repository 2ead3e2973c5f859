/*
 * Base for an SDK metric: a type, optional meta text and a subclass-supplied value.
 */
package unnamed

import com.vungle.ads.internal.protos.Sdk

abstract class VungleMetric(
    // com.vungle.ads.internal.protos.Sdk.SDKMetric$SDKMetricType
    var metricType: Sdk.SDKMetric.SDKMetricType
) {
    var meta: String? = null

    abstract fun getValue(): Long
}
