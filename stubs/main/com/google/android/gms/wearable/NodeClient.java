/*
 * Stand-in for the Wearable data layer node client: the phone stand-in is the only node and is
 * connected while reachable. The query fails while PhoneStandIn.setNodeQueryFails is set.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        if (PhoneStandIn.nodeQueryFails()) {
            return Tasks.forException(new Exception("API_UNAVAILABLE"));
        }
        List<Node> nodes = new ArrayList<>();
        if (PhoneStandIn.isReachable()) {
            nodes.add(PhoneStandIn.NODE);
        }
        return Tasks.forResult(nodes);
    }
}
