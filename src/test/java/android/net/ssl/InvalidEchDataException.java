// Test-side shim: okhttp-android 5.5.1's Android10Platform links this API 36 class, which the SDK 35
// android-all jar that Robolectric runs on lacks; without it every OkHttpClient fails to build in tests.
package android.net.ssl;

public class InvalidEchDataException extends java.io.IOException {
    /**
     * The class adds nothing beyond IOException and offers only the message constructor.
     */
    public InvalidEchDataException(String message) {
        super(message);
    }
}
