/*
 * Counts elapsed whole seconds on the main looper by reposting one tick message every second, and
 * reports start, tick, pause and stop to an optional listener. start is ignored while already
 * started. pause keeps the count, so a later start resumes from it, while stop reports the count
 * and resets it to zero.
 */
package com.samsung.android.watch.cameracontroller.ui.preview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Optional;

public class TimerHandler extends Handler {

    private static final int MESSAGE_TIMER_TICK = 1;

    private static final long ONE_SECOND = 1000;

    private int mSecond = 0;
    private TimerHandlerListener mTimerHandlerListener;
    private boolean mIsStarted = false;

    public TimerHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MESSAGE_TIMER_TICK) {
            // Pre-increments before reporting, so the first tick after starting from 0 reports 1;
            // the next tick is queued before returning.
            Optional.ofNullable(mTimerHandlerListener).ifPresent(listener -> listener.onTimerTick(++mSecond));
            sendEmptyMessageDelayed(MESSAGE_TIMER_TICK, ONE_SECOND);
        }
    }

    void pause() {
        mIsStarted = false;
        Optional.ofNullable(mTimerHandlerListener).ifPresent(listener -> listener.onTimerPause(mSecond));
        if (hasMessages(MESSAGE_TIMER_TICK)) {
            removeMessages(MESSAGE_TIMER_TICK);
        }
    }

    void setTimerHandlerListener(TimerHandlerListener listener) {
        mTimerHandlerListener = listener;
    }

    void start() {
        if (mIsStarted) {
            return;
        }
        mIsStarted = true;
        Optional.ofNullable(mTimerHandlerListener).ifPresent(listener -> listener.onTimerStart(mSecond));
        // Clearing pending ticks first keeps a single chain of tick messages.
        if (hasMessages(MESSAGE_TIMER_TICK)) {
            removeMessages(MESSAGE_TIMER_TICK);
        }
        sendEmptyMessageDelayed(MESSAGE_TIMER_TICK, ONE_SECOND);
    }

    void stop() {
        mIsStarted = false;
        if (hasMessages(MESSAGE_TIMER_TICK)) {
            removeMessages(MESSAGE_TIMER_TICK);
        }
        Optional.ofNullable(mTimerHandlerListener).ifPresent(listener -> listener.onTimerStop(mSecond));
        mSecond = 0;
    }

    void setTimer(int second) {
        mSecond = second;
    }

    interface TimerHandlerListener {
        void onTimerPause(int second);
        void onTimerStart(int second);
        void onTimerStop(int second);
        void onTimerTick(int second);
    }
}
