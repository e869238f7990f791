/*
 * Stand-in for the Wearable data layer capability client: the phone stand-in is the only node,
 * and it offers its one capability while reachable.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_REACHABLE = 1;

    CapabilityClient() {
    }

    public Task<CapabilityInfo> getCapability(String name, int filter) {
        Set<Node> nodes = new HashSet<>();
        if (PhoneStandIn.isReachable() && PhoneStandIn.CAPABILITY.equals(name)) {
            nodes.add(PhoneStandIn.NODE);
        }
        return Tasks.forResult(new CapabilityInfo() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        });
    }
}
