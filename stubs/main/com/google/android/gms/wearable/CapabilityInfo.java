/*
 * Stand-in for the Wearable data layer capability info: a capability name and the nodes that
 * offer it.
 */
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
