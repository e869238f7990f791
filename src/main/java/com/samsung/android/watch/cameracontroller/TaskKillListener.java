/*
 * A service started by the preview screen that only logs its start and its destruction. When the
 * user removes the app's task, it stops itself so it does not outlive the task.
 */
package com.samsung.android.watch.cameracontroller;

import android.content.Intent;

import androidx.lifecycle.LifecycleService;

import com.samsung.android.watch.cameracontroller.util.Logger;

public class TaskKillListener extends LifecycleService {
    private static final String TAG = "TaskKillListener";

    public TaskKillListener() {
        super();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The system calls this when the task is removed while this service is running.
     */
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
    }
}
