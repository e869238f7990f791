/*
 * Shows the camera preview only when fine location permission is granted and the GPS provider is
 * on. onCreate and onResume both run this gate: a missing permission leads to a system request or
 * a rationale screen, and a disabled GPS leads to a guide screen. Only when both checks pass does
 * initView inflate the main binding and attach its preview frame as a lifecycle observer. A
 * background HandlerThread is started on create, new intent and resume and stopped on pause, and
 * both handlers are handed out through PreviewActivityContext.
 */
package com.samsung.android.watch.cameracontroller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.watch.cameracontroller.databinding.MainBinding;
import com.samsung.android.watch.cameracontroller.interfaces.PreviewActivityContext;
import com.samsung.android.watch.cameracontroller.util.Logger;

import java.lang.ref.WeakReference;

public class PreviewActivity extends FragmentActivity implements PreviewActivityContext {

    private static final String TAG = "PreviewActivity";
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Runs on the main looper and holds the activity only weakly, so queued messages never keep a
     * destroyed activity alive; handling only logs the message code.
     */
    private static class MainHandler extends Handler {

        private final WeakReference<PreviewActivity> mActivity;

        private MainHandler(PreviewActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.v(TAG, "handleMessage: " + msg.what);
            PreviewActivity activity = mActivity.get();
            if (activity == null) {
                Logger.w(TAG, "handleMessage: return, activity not running");
                return;
            }
            Logger.v(TAG, "handleMessage: done, " + msg.what);
        }
    }

    /**
     * Set once initView has inflated the binding; onResume uses it to skip inflating again, and
     * onDestroy to decide whether the preview frame needs tearing down.
     */
    private boolean mIsInit = false;
    /**
     * True while a system permission dialog is pending, so the onResume that follows the dialog
     * does not issue a second request.
     */
    private boolean mIsRequestingPermission = false;
    private MainBinding mViewBinding;
    private HandlerThread mBackgroundHandlerThread;
    private Handler mBackgroundHandler;
    private final MainHandler mMainHandler = new MainHandler(this);
    /**
     * Guards startService so TaskKillListener is started once per activity instance, unless a
     * start attempt fails.
     */
    private boolean mIsServiceRunning = false;

    @Override
    public Handler getBackgroundHandler() {
        return mBackgroundHandler;
    }

    @Override
    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Override callback from request permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared first, whatever the outcome, so a later onResume may request again.
        mIsRequestingPermission = false;
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as from an interrupted request, counts as a denial and closes
            // the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isGpsDisabled()) {
                    showGpsGuideScreen();
                } else {
                    initView();
                }
            } else {
                finish();
            }
        }
    }

    private void showRequestPermissionRationaleForLocation() {
        Logger.i(TAG, "showRequestPermissionRationaleForLocation");
        setContentView(R.layout.after_deny_activity);
        findViewById(R.id.settings).setOnClickListener(v -> {
            Logger.i(TAG, "launchPermissionsDetail");
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + getApplicationContext().getPackageName())));
            // Blanks the screen while settings is open; onResume checks the permission again on
            // return.
            setContentView(R.layout.black_background_view);
        });
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("VerificationLog", "onCreate");
        Logger.i(TAG, "onCreate");
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Create background thread
        startBackgroundHandler();
        if (isLocationPermissionGranted()) {
            if (isGpsDisabled()) {
                showGpsGuideScreen();
            } else {
                initView();
            }
        } else {
            if (shouldShowRequestPermissionRationaleForLocation()) {
                showRequestPermissionRationaleForLocation();
            } else {
                // The flag is set before the request so the onResume that runs behind the dialog
                // does not request again.
                mIsRequestingPermission = true;
                setContentView(R.layout.black_background_view);
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // The frame is torn down only if initView ran; otherwise mViewBinding is still null.
        if (mIsInit) {
            mViewBinding.previewContentFrame.onDestroy();
            getLifecycle().removeObserver(mViewBinding.previewContentFrame);
        }
        mIsInit = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        // This does nothing if the thread already exists, because startBackgroundHandler checks
        // for null.
        startBackgroundHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause");
        // Pausing ends the background thread; onResume creates a fresh one.
        stopBackgroundHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("VerificationLog", "onResume");
        Logger.i(TAG, "onResume");

        // Permission is checked on every resume, which covers a return from the app settings
        // screen after a denial.
        if (!isLocationPermissionGranted()) {
            if (shouldShowRequestPermissionRationaleForLocation()) {
                showRequestPermissionRationaleForLocation();
            } else if (!mIsRequestingPermission) {
                mIsRequestingPermission = true;
                setContentView(R.layout.black_background_view);
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            }
            return;
        }

        // Only the first pass that clears both checks inflates the view. For example, returning
        // from location settings with GPS now on arrives here with mIsInit false and calls
        // initView, while later resumes skip it.
        if (!mIsInit) {
            if (isGpsDisabled()) {
                showGpsGuideScreen();
                // Returning here means the background thread and the service wait until GPS is on.
                return;
            } else {
                initView();
            }
        }

        startBackgroundHandler();
        // Start service
        try {
            // startService can throw IllegalStateException when the app is not allowed to start a
            // service at that moment.
            if (!mIsServiceRunning) {
                mIsServiceRunning = true;
                startService(new Intent(this, TaskKillListener.class));
            }
        } catch (IllegalStateException e) {
            // Reset so the next resume tries to start the service again.
            mIsServiceRunning = false;
            Logger.w(TAG, "onResume: Can not start TaskKillListener");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.v(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v(TAG, "onStop");
    }

    private void initView() {
        // Set before inflation; each call inflates a new binding and adds another observer, which
        // is why onResume checks this flag first.
        mIsInit = true;
        mViewBinding = MainBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mViewBinding.previewContentFrame.init(this, this);
        // As an observer, the frame follows the activity's lifecycle events; onDestroy removes it
        // again.
        getLifecycle().addObserver(mViewBinding.previewContentFrame);
    }

    private boolean isGpsDisabled() {
        // True when the GPS provider itself is off, even if other location providers are on.
        return !getSystemService(LocationManager.class).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean shouldShowRequestPermissionRationaleForLocation() {
        return shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void showGpsGuideScreen() {
        setContentView(R.layout.guide_activity);
        // Opens system location settings and blanks the screen; the GPS check runs again in
        // onResume on return.
        findViewById(R.id.gps_button_text).setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            setContentView(R.layout.black_background_view);
        });
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    private void startBackgroundHandler() {
        // The null check means repeated calls from create, new intent and resume start only one
        // thread.
        if (mBackgroundHandlerThread == null) {
            mBackgroundHandlerThread = new HandlerThread("BackgroundHandlerThread");
            mBackgroundHandlerThread.start();
            mBackgroundHandler = new Handler(mBackgroundHandlerThread.getLooper());
        }
    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    private void stopBackgroundHandler() {
        Logger.v(TAG, "stopBackgroundHandler - start");
        if (mBackgroundHandlerThread != null) {
            // quitSafely lets messages already queued run before the looper stops, and join then
            // blocks the calling thread until the background thread exits.
            mBackgroundHandlerThread.quitSafely();
            try {
                mBackgroundHandlerThread.join();
            } catch (InterruptedException e) {
                Logger.e(TAG, "stopBackgroundHandler: interrupted - " + e.getMessage());
            }
            // Cleared so the next startBackgroundHandler builds a new thread and handler.
            mBackgroundHandlerThread = null;
        }
        Logger.v(TAG, "stopBackgroundHandler - end");
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

}
