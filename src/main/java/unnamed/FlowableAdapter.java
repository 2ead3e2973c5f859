/*
 * Adapts a FlowableSource into this reactive base type: subscribing wraps the observer in a
 * SubscriberToObserver handed to the source, while asFlowable rewraps the same source in a
 * FlowableWrapper.
 */
package unnamed;

public final class FlowableAdapter extends o000OOwoQPO implements FlowableConvertible {

    public final FlowableSource source;

    public FlowableAdapter(FlowableSource source) {
        this.source = source;
    }

    @Override
    public final void V000O0b000GO0o(Observer3 observer) {
        SubscriberToObserver subscriber = new SubscriberToObserver(observer, 4);
        source.subscribe(subscriber);
    }

    @Override
    public final FlowableSource asFlowable() {
        return new FlowableWrapper(this.source, 3);
    }
}
