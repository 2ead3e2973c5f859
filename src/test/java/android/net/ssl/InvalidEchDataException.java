// Test-only stand-in: okhttp-android 5.5.1's Android10Platform names this Android 17 class, which the
// SDK 35 android-all that Robolectric runs lacks; without it no OkHttpClient can be built in tests.
package android.net.ssl;

public class InvalidEchDataException extends Exception {
    public InvalidEchDataException(String message) {
        super(message);
    }
}
