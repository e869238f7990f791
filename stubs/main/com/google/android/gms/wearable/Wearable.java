/*
 * Stand-in for the Wearable data layer entry point: hands out one shared, in-process client of
 * each kind, all talking to PhoneStandIn.
 */
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    static final DataClient sDataClient = new DataClient();
    static final MessageClient sMessageClient = new MessageClient();
    static final CapabilityClient sCapabilityClient = new CapabilityClient();
    static final NodeClient sNodeClient = new NodeClient();

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return sDataClient;
    }

    public static MessageClient getMessageClient(Context context) {
        return sMessageClient;
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return sCapabilityClient;
    }

    public static NodeClient getNodeClient(Context context) {
        return sNodeClient;
    }
}
