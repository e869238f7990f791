/*
 * Stand-in for the device framework's Wi-Fi Display info (a Samsung framework class that
 * android-all lacks): the values this device publishes for Wi-Fi Display over P2P.
 */
package android.net.wifi.p2p;

public class SemWifiDisplayInfo {
    private int mDeviceType;
    private boolean mIsSessionAvailable;
    private int mControlPort;
    private int mMaxThroughput;
    private boolean mIsWifiDisplayEnabled;

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public void setSessionAvailable(boolean isSessionAvailable) {
        mIsSessionAvailable = isSessionAvailable;
    }

    public void setControlPort(int controlPort) {
        mControlPort = controlPort;
    }

    public void setMaxThroughput(int maxThroughput) {
        mMaxThroughput = maxThroughput;
    }

    public void setWifiDisplayEnabled(boolean isWifiDisplayEnabled) {
        mIsWifiDisplayEnabled = isWifiDisplayEnabled;
    }

    public int getControlPort() {
        return mControlPort;
    }

    public boolean isWifiDisplayEnabled() {
        return mIsWifiDisplayEnabled;
    }
}
