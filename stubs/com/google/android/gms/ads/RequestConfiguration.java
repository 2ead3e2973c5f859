// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private final int tagForChildDirectedTreatment;
    private final List<String> testDeviceIds;

    RequestConfiguration(int tag, List<String> ids) {
        this.tagForChildDirectedTreatment = tag;
        this.testDeviceIds = ids;
    }

    public int getTagForChildDirectedTreatment() { return tagForChildDirectedTreatment; }
    public List<String> getTestDeviceIds() { return testDeviceIds; }
    public Builder toBuilder() { return new Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment).setTestDeviceIds(testDeviceIds); }

    public static class Builder {
        private int tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private List<String> ids = new ArrayList<>();
        /**
         * Any int is kept here; the SDK's builder accepts only -1, 0 or 1 and ignores other
         * values.
         */
        public Builder setTagForChildDirectedTreatment(int tag) { this.tag = tag; return this; }
        public Builder setTestDeviceIds(List<String> ids) { this.ids = new ArrayList<>(ids); return this; }
        public RequestConfiguration build() { return new RequestConfiguration(tag, ids); }
    }
}
