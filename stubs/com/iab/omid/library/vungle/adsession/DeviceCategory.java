// Stand-in for the Open Measurement SDK bundled in the Vungle SDK (com.iab.omid.library.vungle): the enum values the code reads.
package com.iab.omid.library.vungle.adsession;

public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
