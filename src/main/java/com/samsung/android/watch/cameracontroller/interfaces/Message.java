/*
 * A message pairs a string id with a string value.
 */
package com.samsung.android.watch.cameracontroller.interfaces;

public interface Message {
    String getMsgId();

    String getValue();
}
