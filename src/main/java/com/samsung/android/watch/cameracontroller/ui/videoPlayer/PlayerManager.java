/*
 * Plays a video onto the texture of a VideoSurfaceView through one MediaPlayer. preparePlayer sets
 * the listeners and the source, then starts async preparation. onPrepared marks the player ready
 * and starts playback, and onVideoSizeChanged passes the video size to the view so it can resize.
 * setSurface attaches a Surface built from the view's texture once, trying again on later calls
 * while the texture is not yet available. releasePlayer stops and frees the player and surface,
 * after which the instance holds no player.
 */
package com.samsung.android.watch.cameracontroller.ui.videoPlayer;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.samsung.android.watch.cameracontroller.util.Logger;

public class PlayerManager implements MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnPreparedListener {
    private static final String TAG = "PlayerManager";

    private final VideoSurfaceView mVideoSurfaceView;
    private final MediaPlayer.OnErrorListener mOnErrorListener;
    private final MediaPlayer.OnCompletionListener mOnCompletionListener;
    /**
     * Package-private; null once releasePlayer has run.
     */
    MediaPlayer mMediaPlayer;
    /**
     * mPrepared and mIsPreparing make preparePlayer do nothing while a preparation is pending or
     * done.
     */
    private boolean mPrepared;
    private boolean mIsPreparing;
    private boolean mNeedToSetSurface;
    private Surface mSurface;

    public PlayerManager(VideoSurfaceView videoSurfaceView,
                         MediaPlayer.OnErrorListener onErrorListener,
                         MediaPlayer.OnCompletionListener onCompletionListener) {
        Logger.i(TAG, "PlayerManager");
        mMediaPlayer = new MediaPlayer();

        mVideoSurfaceView = videoSurfaceView;
        mOnErrorListener = onErrorListener;
        mOnCompletionListener = onCompletionListener;

        mIsPreparing = false;
        mPrepared = false;
        mNeedToSetSurface = true;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.i(TAG, "onPrepared");
        mPrepared = true;
        mIsPreparing = false;
        startPlayer();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger.i(TAG, "onVideoSizeChanged: " + width + " x " + height);
        mVideoSurfaceView.updateVideoSize(width, height);
    }

    public void preparePlayer(String uriPath) {
        Logger.i(TAG, "preparePlayer: "+uriPath);
        // Must not be called after releasePlayer, since mMediaPlayer is then null.
        if (!mMediaPlayer.isPlaying() && !mPrepared && !mIsPreparing) {
            try {
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnVideoSizeChangedListener(this);
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                mMediaPlayer.setDataSource(uriPath);
                mMediaPlayer.prepareAsync();
                // Set only after prepareAsync returns; if any call above throws, the stack trace
                // is printed and the flags stay false.
                mIsPreparing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void releasePlayer() {
        Logger.i(TAG, "releasePlayer");
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // The flags below go back to their constructor values, but no new MediaPlayer is
            // created.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mPrepared = false;
        mIsPreparing = false;
        mNeedToSetSurface = true;
    }

    public void setSurface() {
        if (mNeedToSetSurface) {
            // Cleared first and set again on failure, so a missing texture leaves the next call to
            // try again.
            mNeedToSetSurface = false;
            SurfaceTexture surfaceTexture = mVideoSurfaceView.getSurfaceTexture();
            if (surfaceTexture != null) {
                Logger.i(TAG, "setSurface");
                // Kept in a field so releasePlayer can release it.
                mSurface = new Surface(surfaceTexture);
                mMediaPlayer.setSurface(mSurface);
            } else {
                Logger.w(TAG, "setSurface: failed, surfaceTexture==null");
                mNeedToSetSurface = true;
            }
        }
    }

    private void startPlayer() {
        Logger.i(TAG, "startPlayer");
        // Starts only once prepared and not already playing.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }
}
