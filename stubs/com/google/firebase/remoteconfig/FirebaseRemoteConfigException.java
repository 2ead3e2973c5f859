// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): no server; values come from the defaults and from the local JSON file named by the system property "remoteconfig.file".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends com.google.firebase.FirebaseException {
    public FirebaseRemoteConfigException(String message) { super(message); }
    public FirebaseRemoteConfigException(String message, Throwable cause) { super(message, cause); }
}
