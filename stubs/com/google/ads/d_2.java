// Stand-in for the second ad SDK's ad request: it only records the test devices it is given.
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device id. */
    public void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
