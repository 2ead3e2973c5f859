/*
 * Public mutable fields with no logic; an object field shows absence by being null.
 */
package unnamed;

/**
 * Mutable copy of a CrashlyticsReportValue's fields; setFlags marks the primitive fields given
 * (1: platform).
 */
public final class CrashlyticsReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String firebaseInstallationId;
    public String firebaseAuthenticationToken;
    public String appQualitySessionId;
    public String buildVersion;
    public String displayVersion;
    public Session session;
    public NdkPayload ndkPayload;
    public AppExitInfo appExitInfo;
    /**
     * Bit 1 tells a platform of 0 that was set apart from one never assigned, since an int cannot
     * be null.
     */
    public byte setFlags;
}
