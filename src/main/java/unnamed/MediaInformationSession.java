/*
 * An ffmpeg-kit session that can carry a media information result as JSON. It reports itself as
 * never running and prints every session field in one string.
 */
package unnamed;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.LogRedirectionStrategy;

public final class MediaInformationSession extends AbstractSession {
    /**
     * Stays null until code outside this class assigns it.
     */
    public org.json.JSONObject information;

    @Override
    public final boolean isRunning() {
        // Always false, whatever state the session is in.
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MediaInformationSession{sessionId=");
        sb.append(this.sessionId);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", arguments=");
        // The argument array is joined into readable text by FFmpegKitConfig instead of printing
        // the array reference.
        sb.append(FFmpegKitConfig.argumentsToString(this.arguments));
        sb.append(", logs=");
        sb.append(getLogs());
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", returnCode=");
        sb.append(this.returnCode);
        // The stack trace is wrapped in single quotes, so a missing one prints as 'null'.
        sb.append(", failStackTrace='");
        return sb.append(this.failStackTrace).append("'}").toString();
    }

    public MediaInformationSession(String[] cmd, LogRedirectionStrategy strategy) {
        super(cmd, strategy);
    }
}
