/*
 * Media3 listener event that carries one load's event time, load info and media data, and delivers
 * them to each AnalyticsListener the ListenerSet passes in. The case index fixed at construction
 * picks one of three DefaultAnalyticsCollector helpers. The loadEventInfo, mediaLoadData and
 * eventTime stay the same for every listener, so one instance can be reused across the whole set.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {
    public final int caseIndex;
    public final LoadEventInfo loadEventInfo;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.caseIndex = i;
        this.eventTime = eventTime;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    // The case index selects which load event is reported to the listener.
    @Override
    public final void invoke(Object obj) {
        int i = this.caseIndex;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        // The ListenerSet supplies listeners as Object, so a listener of another type here would
        // throw ClassCastException.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.WI0O00PoOoO(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            case 1:
                DefaultAnalyticsCollector.AT00O000BOoo(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
            // Case 2 and any other unlisted index use this helper.
            default:
                DefaultAnalyticsCollector.vd0OU00o0(eventTime, loadEventInfo, mediaLoadData, analyticsListener);
                return;
        }
    }
}
