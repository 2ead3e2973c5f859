// Stand-in for the Vungle SDK's privacy settings (com.vungle.ads.VunglePrivacySettings): holds the flags it is given; nothing is sent.
package com.vungle.ads;

/**
 * The flags stay in static fields of this process; the Vungle SDK also sends them with its ad
 * requests.
 */
public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;
    private static Boolean ccpaStatus;
    private static Boolean coppaStatus;

    private VunglePrivacySettings() {}

    public static synchronized void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdprConsent = optIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static synchronized void setCCPAStatus(boolean optIn) { ccpaStatus = optIn; }

    public static synchronized void setCOPPAStatus(boolean isUserCoppa) { coppaStatus = isUserCoppa; }

    public static synchronized String getGDPRStatus() {
        return gdprConsent == null ? "unknown" : (gdprConsent ? "opted_in" : "opted_out");
    }

    public static synchronized String getGDPRMessageVersion() { return gdprMessageVersion; }

    public static synchronized String getCCPAStatus() {
        return ccpaStatus == null ? "unknown" : (ccpaStatus ? "opted_in" : "opted_out");
    }

    public static synchronized Boolean getCOPPAStatus() { return coppaStatus; }
}
