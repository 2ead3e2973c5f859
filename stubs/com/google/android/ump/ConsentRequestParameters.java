// Stand-in for Google User Messaging Platform (com.google.android.ump): consent is not required; canRequestAds() is true once an update ran. Nothing is fetched.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean underAge;
    ConsentRequestParameters(boolean underAge) { this.underAge = underAge; }
    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static class Builder {
        private boolean underAge;
        public Builder setTagForUnderAgeOfConsent(boolean value) { this.underAge = value; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(underAge); }
    }
}
