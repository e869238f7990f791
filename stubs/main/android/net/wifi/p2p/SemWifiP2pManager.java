/*
 * Stand-in for the device framework's WifiP2pManager members (sem*), which android-all's
 * WifiP2pManager lacks; each takes the framework object first. It does what the device does:
 * turning P2P on or off sends the sticky P2P state broadcast, and the Wi-Fi Display info is kept.
 */
package android.net.wifi.p2p;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class SemWifiP2pManager {
    private static SemWifiDisplayInfo sWifiDisplayInfo;

    private SemWifiP2pManager() {
    }

    public static void semEnableP2p(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        sendP2pState(WifiP2pManager.WIFI_P2P_STATE_ENABLED);
    }

    public static void semDisableP2p(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        sendP2pState(WifiP2pManager.WIFI_P2P_STATE_DISABLED);
    }

    public static void semSetWifiDisplayInfo(WifiP2pManager manager, WifiP2pManager.Channel channel,
            SemWifiDisplayInfo wifiDisplayInfo, WifiP2pManager.ActionListener listener) {
        sWifiDisplayInfo = wifiDisplayInfo;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * The display info this device publishes now, or null before any was set.
     */
    public static SemWifiDisplayInfo getWifiDisplayInfo() {
        return sWifiDisplayInfo;
    }

    private static void sendP2pState(int state) {
        Context context = ActivityThread.currentApplication();
        Intent intent = new Intent(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_STATE, state);
        new Handler(Looper.getMainLooper()).post(() -> context.sendStickyBroadcast(intent));
    }
}
