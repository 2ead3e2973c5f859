// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): no server; values come from the defaults and from the local JSON file named by the system property "remoteconfig.file".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(Builder b) {
        this.fetchTimeoutInSeconds = b.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = b.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }
    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static class Builder {
        long fetchTimeoutInSeconds = 60;
        long minimumFetchIntervalInSeconds = 43200;

        public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }
        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }
        /**
         * Negative seconds are kept; the SDK's builder throws IllegalArgumentException for them in
         * both setters.
         */
        public Builder setFetchTimeoutInSeconds(long s) { this.fetchTimeoutInSeconds = s; return this; }
        public Builder setMinimumFetchIntervalInSeconds(long s) { this.minimumFetchIntervalInSeconds = s; return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
