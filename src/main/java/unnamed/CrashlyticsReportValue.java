/*
 * Immutable value object holding one crash report's identifiers, versions and nested session, NDK
 * and app-exit data, with value-based equality, hashing and text form. Instances are only built
 * through the twelve-argument constructor. toBuilder goes the other way, seeding a mutable builder
 * with every field so a changed copy can be made without touching the original.
 */
package unnamed;

public final class CrashlyticsReportValue extends Charsets2 {

    /**
     * Nullable: equals, hashCode and toString all tolerate null here.
     */
    public final AppExitInfo appExitInfo;

    public final String appQualitySessionId;

    public final String buildVersion;

    public final String displayVersion;

    /**
     * Printed by toString under the label firebaseAuthenticationToken and copied into the builder
     * field of that name.
     */
    public final String firebaseAuthToken;

    public final String firebaseInstallationId;
    public final String gmpAppId;

    public final String installationUuid;

    public final NdkPayload ndkPayload;
    public final int platform;
    public final String sdkVersion;

    public final Session session;

    /**
     * Arguments map in order to sdkVersion, gmpAppId, platform, installationUuid,
     * firebaseInstallationId, firebaseAuthToken, appQualitySessionId, buildVersion and
     * displayVersion, then session, ndkPayload and appExitInfo; nothing is validated.
     */
    public CrashlyticsReportValue(String str, String str2, int i, String str3, String str4, String str5, String str6, String str7, String str8, Session session, NdkPayload ndkPayload, AppExitInfo appExitInfo) {
        this.sdkVersion = str;
        this.gmpAppId = str2;
        this.platform = i;
        this.installationUuid = str3;
        this.firebaseInstallationId = str4;
        this.firebaseAuthToken = str5;
        this.appQualitySessionId = str6;
        this.buildVersion = str7;
        this.displayVersion = str8;
        this.session = session;
        this.ndkPayload = ndkPayload;
        this.appExitInfo = appExitInfo;
    }

    @Override
    public final String toString() {
        String str = this.sdkVersion;
        String str2 = this.gmpAppId;
        int i = this.platform;
        String str3 = this.installationUuid;
        String str4 = this.firebaseInstallationId;
        String str5 = this.firebaseAuthToken;
        String str6 = this.appQualitySessionId;
        String str7 = this.buildVersion;
        String str8 = this.displayVersion;
        // Null fields print as the text null; nested objects use their own toString.
        return "CrashlyticsReport{sdkVersion=" + str + ", gmpAppId=" + str2 + ", platform=" + i + ", installationUuid=" + str3 + ", firebaseInstallationId=" + str4 + ", firebaseAuthenticationToken=" + str5 + ", appQualitySessionId=" + str6 + ", buildVersion=" + str7 + ", displayVersion=" + str8 + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        NdkPayload ndkPayload;
        Session session;
        String str;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Charsets2)) {
            return false;
        }
        Charsets2 charsets2 = (Charsets2) obj;
        if (this.sdkVersion.equals(((CrashlyticsReportValue) charsets2).sdkVersion)) {
            CrashlyticsReportValue crashlyticsReportValue = (CrashlyticsReportValue) charsets2;
            if (this.gmpAppId.equals(crashlyticsReportValue.gmpAppId) && this.platform == crashlyticsReportValue.platform && this.installationUuid.equals(crashlyticsReportValue.installationUuid) && ((str = this.firebaseInstallationId) != null ? str.equals(crashlyticsReportValue.firebaseInstallationId) : crashlyticsReportValue.firebaseInstallationId == null)) {
                String str2 = this.firebaseAuthToken;
                String str3 = crashlyticsReportValue.firebaseAuthToken;
                if ((str2 == null ? str3 == null : str2.equals(str3)) && ((str2 = this.appQualitySessionId) != null ? str2.equals(crashlyticsReportValue.appQualitySessionId) : crashlyticsReportValue.appQualitySessionId == null) && this.buildVersion.equals(crashlyticsReportValue.buildVersion) && this.displayVersion.equals(crashlyticsReportValue.displayVersion) && ((session = this.session) != null ? session.equals(crashlyticsReportValue.session) : crashlyticsReportValue.session == null) && ((ndkPayload = this.ndkPayload) != null ? ndkPayload.equals(crashlyticsReportValue.ndkPayload) : crashlyticsReportValue.ndkPayload == null)) {
                    AppExitInfo appExitInfo = this.appExitInfo;
                    AppExitInfo appExitInfo2 = crashlyticsReportValue.appExitInfo;
                    // With a null appExitInfo the reports match only if the other report's
                    // appExitInfo is also null.
                    if (appExitInfo == null) {
                        if (appExitInfo2 == null) {
                            return true;
                        }
                    } else if (appExitInfo.equals(appExitInfo2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = ((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.gmpAppId.hashCode()) * 1000003) ^ this.platform) * 1000003) ^ this.installationUuid.hashCode();
        String str = this.firebaseInstallationId;
        int hashCode2 = 0;
        int hashCode3 = (hashCode * 1000003) ^ (str == null ? 0 : str.hashCode());
        String str2 = this.firebaseAuthToken;
        int hashCode4 = (hashCode3 * 1000003) ^ (str2 == null ? 0 : str2.hashCode());
        String str3 = this.appQualitySessionId;
        int hashCode5 = ((((((hashCode4 * 1000003) ^ (str3 == null ? 0 : str3.hashCode())) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ this.displayVersion.hashCode()) * 1000003;
        Session session = this.session;
        int hashCode6 = (hashCode5 ^ (session == null ? 0 : session.hashCode())) * 1000003;
        NdkPayload ndkPayload = this.ndkPayload;
        int hashCode7 = (hashCode6 ^ (ndkPayload == null ? 0 : ndkPayload.hashCode())) * 1000003;
        AppExitInfo appExitInfo = this.appExitInfo;
        // appExitInfo is folded last and is not followed by another multiplication.
        if (appExitInfo != null) {
            hashCode2 = appExitInfo.hashCode();
        }
        return hashCode7 ^ hashCode2;
    }

    /**
     * Every field is assigned by reference, so the builder starts equal to this report, and later
     * changes to the builder leave this instance as it is.
     */
    public final CrashlyticsReportBuilder toBuilder() {
        CrashlyticsReportBuilder newBuilder = new CrashlyticsReportBuilder();
        newBuilder.sdkVersion = this.sdkVersion;
        newBuilder.gmpAppId = this.gmpAppId;
        newBuilder.platform = this.platform;
        newBuilder.installationUuid = this.installationUuid;
        newBuilder.firebaseInstallationId = this.firebaseInstallationId;
        newBuilder.firebaseAuthenticationToken = this.firebaseAuthToken;
        newBuilder.appQualitySessionId = this.appQualitySessionId;
        newBuilder.buildVersion = this.buildVersion;
        newBuilder.displayVersion = this.displayVersion;
        newBuilder.session = this.session;
        newBuilder.ndkPayload = this.ndkPayload;
        newBuilder.appExitInfo = this.appExitInfo;
        // setFlags is set to 1 on the new builder alongside the copied values.
        newBuilder.setFlags = 1;
        return newBuilder;
    }
}
