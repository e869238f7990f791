/*
 * Declares control of a Wi-Fi Direct link: init, start and stop with an isStarted query, the local
 * Wi-Fi MAC address, and add/remove registration of listeners for peer discovery and group info
 * callbacks, plus two exception name strings.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

public interface WifiDirectManager {
    String EXCEPTION_INVALID_TARGET_NODE = "INVALID_TARGET_NODE";
    String EXCEPTION_TARGET_NODE_NOT_CONNECTED = "TARGET_NODE_NOT_CONNECTED";

    void init();

    boolean isStarted();

    void start();

    void stop();

    String getWifiMacAddress();

    void addWifiDirectStateListener(WifiDirectStateListener listener);

    void removeWifiDirectStateListener(WifiDirectStateListener listener);

    interface WifiDirectStateListener {
        void onSuccessDiscoverPeers();

        void onGroupInfoUpdated(String uriPath);

        void onSuccessStopPeerDiscovery();
    }

}
