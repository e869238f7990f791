/*
 * Stand-in for the device's Wi-Fi hardware where Robolectric lacks it: this device supports P2P.
 */
package stubs.shadows;

import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

@Implements(WifiManager.class)
public class ShadowDeviceWifiManager extends ShadowWifiManager {

    @Implementation
    protected boolean isP2pSupported() {
        return true;
    }
}
