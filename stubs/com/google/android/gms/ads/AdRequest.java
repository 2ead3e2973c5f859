// Stand-in for Google Mobile Ads (com.google.android.gms.ads): plain, nothing is fetched, no key needed.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    private final Set<String> keywords;

    private AdRequest(Builder builder) { this.keywords = Collections.unmodifiableSet(builder.keywords); }

    public Set<String> getKeywords() { return keywords; }

    public static class Builder {
        final Set<String> keywords = new HashSet<>();
        public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }
        public AdRequest build() { return new AdRequest(this); }
    }
}
