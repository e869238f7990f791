/*
 * Stand-in for the device's Wi-Fi P2P where Robolectric lacks it: peer discovery starts and stops
 * at once and tells the listener so on the main looper, and a peer that forms a group as its owner
 * (the phone) is reported the way the device reports it: its group info, then the P2P connection
 * broadcast.
 */
package stubs.shadows;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pWfdInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.net.InetAddress;

@Implements(WifiP2pManager.class)
public class ShadowDeviceWifiP2pManager extends ShadowWifiP2pManager {
    private static WifiP2pGroup sGroup;

    @Resetter
    public static void reset() {
        ShadowWifiP2pManager.reset();
        sGroup = null;
    }

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        succeed(listener);
    }

    @Override
    @Implementation
    protected void requestGroupInfo(WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener listener) {
        WifiP2pGroup group = sGroup;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGroupInfoAvailable(group));
    }

    /**
     * The peer at ownerAddress formed a group as owner, offering Wi-Fi Display on controlPort, or
     * publishing no Wi-Fi Display info when controlPort is negative.
     */
    public static void connectGroupOwner(Context context, InetAddress ownerAddress, int controlPort) {
        WifiP2pDevice owner = new WifiP2pDevice();
        owner.deviceName = "Phone";
        if (controlPort >= 0) {
            owner.wfdInfo = new WifiP2pWfdInfo();
            owner.wfdInfo.setControlPort(controlPort);
        }
        WifiP2pGroup group = new WifiP2pGroup();
        group.setIsGroupOwner(false);
        group.setOwner(owner);
        sGroup = group;

        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = false;
        info.groupOwnerAddress = ownerAddress;
        context.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
    }

    private static void succeed(WifiP2pManager.ActionListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }
    }
}
