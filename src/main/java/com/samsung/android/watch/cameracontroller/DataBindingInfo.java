/*
 * Holds no state and has no behavior beyond a public no-arg constructor.
 */
package com.samsung.android.watch.cameracontroller;

public class DataBindingInfo {
    public DataBindingInfo() {
    }

}
