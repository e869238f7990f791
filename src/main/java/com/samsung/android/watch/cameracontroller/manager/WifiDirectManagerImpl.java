package com.samsung.android.watch.cameracontroller.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.SemWifiDisplayInfo;
import android.net.wifi.p2p.SemWifiP2pManager;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.watch.cameracontroller.interfaces.WifiDirectManager;
import com.samsung.android.watch.cameracontroller.util.BroadcastUtil;
import com.samsung.android.watch.cameracontroller.util.Logger;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WifiDirectManagerImpl implements WifiDirectManager {
    private static final String TAG = "WifiDirectManager";

    private static final String URI_PREFIX = "wfd://";
    private static final String COLON = ":";
    private static final String INTERFACE_NAME_FOR_MAC_ADDRESS = "p2p0";

    private static final WifiDirectManagerImpl instance = new WifiDirectManagerImpl();
    private static Context applicationContext;
    private final List<WifiDirectStateListener> mWifiDirectStateListeners = new ArrayList<>();
    private final WifiP2pManager.GroupInfoListener mGroupInfoListener = new WifiP2pManager.GroupInfoListener() {
        @Override
        public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
            if (wifiP2pGroup != null) {
                if (mWifiP2pInfo != null && mWifiP2pInfo.groupOwnerAddress != null) {
                    if (!mWifiP2pInfo.isGroupOwner) {
                        // The owner's display info supplies the control port, so without it no URI
                        // can be built.
                        if (wifiP2pGroup.getOwner().getWfdInfo() == null) {
                            Logger.w(TAG, "onGroupInfoAvailable: wfdInfo==null");
                            return;
                        }
                        String uriPath = URI_PREFIX
                                + mWifiP2pInfo.groupOwnerAddress.getHostAddress() + COLON
                                + wifiP2pGroup.getOwner().getWfdInfo().getControlPort();
                        Logger.i(TAG, "onGroupInfoAvailable: uriPath=" + uriPath);
                        mWifiDirectStateListeners.forEach(listener -> {
                            listener.onGroupInfoUpdated(uriPath);
                        });
                    } else {
                        Logger.w(TAG, "onGroupInfoAvailable: groupOwner");
                    }
                } else {
                    Logger.w(TAG, "onGroupInfoAvailable: wifiP2pInfo==null");
                }
            } else {
                Logger.w(TAG, "onGroupInfoAvailable: wifiP2pGroup==null");
            }
        }
    };
    private WifiP2pManager.Channel mChannel;
    private WifiManager mWifiManager;
    private WifiP2pManager mP2pManager;
    private WifiP2pInfo mWifiP2pInfo;
    private boolean mIsStarted;
    private String mWifiMacAddress = "";
    /**
     * Handles four P2P actions; only state-changed and connection-changed do any work, and the
     * other two are only logged.
     */
    private final BroadcastUtil.Receiver mReceiver = new BroadcastUtil.Receiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (Objects.requireNonNull(intent.getAction())) {
                case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION: {
                    Logger.d(TAG, "action : WIFI_P2P_STATE_CHANGED_ACTION");

                    // A missing extra defaults to disabled, so only an explicit enabled state runs
                    // the setup below.
                    int state = intent
                            .getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, WifiP2pManager.WIFI_P2P_STATE_DISABLED);
                    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        Logger.i(TAG, "WIFI_P2P_STATE_ENABLED");
                        // The MAC is refreshed on each enable, so getWifiMacAddress returns ""
                        // until P2P has been enabled at least once.
                        mWifiMacAddress = getMacAddress(INTERFACE_NAME_FOR_MAC_ADDRESS);
                        setWfdState(true);
                        discoverPeers();
                    } else {
                        Logger.w(TAG, "WIFI_P2P_STATE_DISABLED");
                    }
                    break;
                }
                case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION: {
                    Logger.d(TAG, "action : WIFI_P2P_PEERS_CHANGED_ACTION");
                    break;
                }
                case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION: {
                    Logger.d(TAG, "action : WIFI_P2P_CONNECTION_CHANGED_ACTION");

                    NetworkInfo networkInfo = intent
                            .getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                    // Stored even when disconnected, so the group-info listener always sees the
                    // latest P2P info.
                    mWifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);

                    // A null NetworkInfo falls into the connected branch and still requests group
                    // info.
                    if (networkInfo != null && !networkInfo.isConnected()) {
                        Logger.w(TAG, "P2P Disconnected");
                    } else {
                        Logger.i(TAG, "P2P Connected");
                        mP2pManager.requestGroupInfo(mChannel, mGroupInfoListener);
                    }
                    break;
                }
                case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION: {
                    Logger.d(TAG, "action : WIFI_P2P_THIS_DEVICE_CHANGED_ACTION");
                    break;
                }
            }
        }

        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        }
    };

    private WifiDirectManagerImpl() {
    }

    /**
     * Must be called before init, start or stop, since they all read this static context.
     */
    public static void setApplicationContext(Context applicationContext) {
        WifiDirectManagerImpl.applicationContext = applicationContext;
    }

    public static WifiDirectManager getInstance() {
        return instance;
    }

    @Override
    public void addWifiDirectStateListener(WifiDirectStateListener wifiDirectStateListener) {
        mWifiDirectStateListeners.add(wifiDirectStateListener);
    }

    @Override
    public synchronized String getWifiMacAddress() {
        return mWifiMacAddress;
    }

    @Override
    public void init() {
        // A non-null channel marks a finished init; early returns below leave it null so a later
        // call retries.
        if (mChannel != null) {
            Logger.i(TAG, "init: skip, channel!=null");
            return;
        }

        Logger.i(TAG, "init");

        mWifiManager = applicationContext
                .getSystemService(WifiManager.class);
        if (mWifiManager == null) {
            Logger.e(TAG, "init: Cannot get Wi-Fi system service");
            return;
        }
        // When P2P is unsupported and Wi-Fi is off, only the usage setting is changed here; init
        // then goes on to get the P2P service.
        if (!mWifiManager.isP2pSupported()) {
            Logger.i(TAG, "init: Wi-Fi Direct is not supported by the hardware or Wi-Fi is off");
            if (!mWifiManager.isWifiEnabled()) {
                Logger.i(TAG, "init: Wi-Fi force on");
                setWifiEnabledViaP2pUsage(true);
            }
        }
        mP2pManager = applicationContext
                .getSystemService(WifiP2pManager.class);
        if (mP2pManager == null) {
            Logger.e(TAG, "init: Cannot get Wi-Fi Direct system service");
            return;
        }
        // Passing the main looper makes the channel's callbacks, including the group-info and
        // action listeners, run on the main thread.
        mChannel = mP2pManager.initialize(applicationContext, Looper.getMainLooper(), null);
        if (mChannel == null) {
            Logger.e(TAG, "init: Cannot initialize Wi-Fi Direct");
        }
    }

    @Override
    public boolean isStarted() {
        return mIsStarted;
    }

    @Override
    public void removeWifiDirectStateListener(WifiDirectStateListener wifiDirectStateListener) {
        mWifiDirectStateListeners.remove(wifiDirectStateListener);
    }

    /**
     * Relies on init having set mP2pManager and mChannel. mIsStarted is set whatever the vendor
     * enable call does.
     */
    @Override
    public void start() {
        Logger.i(TAG, "start");
        setWifiEnabledViaP2pUsage(true);
        SemWifiP2pManager.semEnableP2p(mP2pManager, mChannel);
        BroadcastUtil.register(applicationContext, mReceiver);
        mIsStarted = true;
    }

    @Override
    public void stop() {
        Logger.i(TAG, "stop");
        // The receiver is removed first, so broadcasts caused by disabling P2P below are not
        // handled by it.
        BroadcastUtil.unregister(applicationContext, mReceiver);
        SemWifiP2pManager.semDisableP2p(mP2pManager, mChannel);
        setWfdState(false);
        stopPeerDiscovery();
        setWifiEnabledViaP2pUsage(false);
        mIsStarted = false;
    }

    /**
     * On success, each registered listener is told that discovery started; a failure is only
     * logged with the reason code.
     */
    private void discoverPeers() {
        Logger.i(TAG, "discoverPeers");

        if (mP2pManager != null) {
            mP2pManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onFailure(int reason) {
                    Logger.e(TAG, "discoverPeers: fail, " + reason);
                }

                @Override
                public void onSuccess() {
                    Logger.i(TAG, "discoverPeers: success");
                    mWifiDirectStateListeners.forEach(listener -> {
                        listener.onSuccessDiscoverPeers();
                    });
                }
            });
        }
    }

    /**
     * Returns the first interface whose name matches, ignoring case; a null name matches the first
     * interface listed. Returns "" if nothing matches, the hardware address is null, or
     * enumeration throws.
     */
    private String getMacAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections
                    .list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName != null
                        && !networkInterface.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] bytesMac = networkInterface.getHardwareAddress();
                if (bytesMac == null) {
                    return "";
                }
                StringBuilder macAddress = new StringBuilder();
                // Each byte becomes two lower-case hex digits and a colon, so bytes 0x02 0xAB give
                // "02:ab:" before the trailing colon is cut.
                for (byte b : bytesMac) {
                    macAddress.append(String.format("%02x:", b));
                }
                // Guards the cut for an empty hardware address, which would otherwise throw on
                // index -1.
                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                return macAddress.toString();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getMacAddress", e);
        }
        return "";
    }

    /**
     * Builds enabled or cleared display info, then sends it through the vendor call on the current
     * channel.
     */
    private void setWfdState(boolean state) {
        SemWifiDisplayInfo wifiDisplayInfo = new SemWifiDisplayInfo();
        // With state true but no P2P manager, the cleared values are built, and the check below
        // skips sending them.
        if (state && mP2pManager != null) {
            wifiDisplayInfo.setDeviceType(1);
            wifiDisplayInfo.setSessionAvailable(true);
            wifiDisplayInfo.setControlPort(1766);
            wifiDisplayInfo.setMaxThroughput(50);
            wifiDisplayInfo.setWifiDisplayEnabled(true);
        } else {
            wifiDisplayInfo.setDeviceType(-1);
            wifiDisplayInfo.setSessionAvailable(false);
            wifiDisplayInfo.setControlPort(-1);
            wifiDisplayInfo.setMaxThroughput(-1);
            wifiDisplayInfo.setWifiDisplayEnabled(false);
        }

        if (mP2pManager == null) {
            Logger.e(TAG, "setWfdState: p2pManager==null");
            return;
        }
        SemWifiP2pManager.semSetWifiDisplayInfo(mP2pManager, mChannel, wifiDisplayInfo, null);
    }

    /**
     * Shares the instance lock with getWifiMacAddress, so these two never run at the same time.
     */
    private synchronized void setWifiEnabledViaP2pUsage(boolean state) {
        Logger.i(TAG, "setWifiEnabledViaP2pUsage: isWifiEnabled=" + (mWifiManager == null ? "null"
                : mWifiManager.isWifiEnabled()) + ", state=" + state);

        // A missing setting reads as 0.
        int currWifiP2pUsage = Settings.Global
                .getInt(applicationContext.getContentResolver(), "wifiP2pUsage", 0);

        // Enabling sets bit value 4 and disabling clears it, since -5 is every bit except 4; other
        // bits are kept. For example, 3 becomes 7 on enable and 7 becomes 3 on disable.
        int newWifiP2pUsage = state ? (currWifiP2pUsage | 4) : (currWifiP2pUsage & -5);

        Settings.Global
                .putInt(applicationContext.getContentResolver(), "wifiP2pUsage", newWifiP2pUsage);
    }

    /**
     * Called from stop after P2P is disabled; on success each listener is notified, and a failure
     * is only logged.
     */
    private void stopPeerDiscovery() {
        Logger.e(TAG, "stopPeerDiscovery");
        mP2pManager.stopPeerDiscovery(mChannel, new WifiP2pManager.ActionListener() {
            @Override
            public void onFailure(int reason) {
                Logger.e(TAG, "stopPeerDiscovery: fail, " + reason);
            }

            @Override
            public void onSuccess() {
                Logger.i(TAG, "stopPeerDiscovery: success");
                mWifiDirectStateListeners.forEach(listener -> {
                    listener.onSuccessStopPeerDiscovery();
                });
            }
        });
    }
}
