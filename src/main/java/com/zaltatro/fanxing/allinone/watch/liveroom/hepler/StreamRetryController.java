/*
 * Fetches a room's stream address through StreamAddrProtocol for an activity and passes each
 * outcome to a single StreamCallback. The requesting flag allows only one request at a time, so
 * requestStream, restart or retryStream does nothing while a request is pending. Failed and
 * no-network responses raise failureCount, which hasExceededRetries compares with five.
 * retryStream keeps its own count of calls and forwards only the first three. resetCounters sets
 * both counts back to zero.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class StreamRetryController
{
    private Activity activity;
    private StreamCallback callback;
    private Handler handler;
    private Runnable retryRunnable;
    private int roomId;
    private long startTime;
    private int failureCount;
    private int retryAttempts;
    private boolean retryScheduled;
    private boolean monitoring;
    private boolean requesting;
    
    public StreamRetryController(final Activity act, final int roomId, final StreamCallback cb) {
        this.activity = act;
        this.callback = cb;
        this.roomId = roomId;
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Every later request passes this stored time, so set it before calling requestStream.
     */
    public void setStartTime(final long time) {
        this.startTime = time;
    }
    
    public void onPause() {
        if (this.retryScheduled && this.monitoring) {
            this.cancelRetry();
        }
    }
    
    public void resetCounters() {
        this.failureCount = 0;
        this.retryAttempts = 0;
    }
    
    public void restart() {
        // The request that follows is still skipped if an earlier one has not finished.
        this.cancelRetry();
        this.requestStream();
    }
    
    public boolean isRetryScheduled() {
        return this.retryScheduled;
    }
    
    public boolean hasExceededRetries() {
        return this.failureCount >= 5;
    }
    
    public void cancelRetry() {
        if (this.monitoring) {
            if (this.retryRunnable != null) {
                this.handler.removeCallbacks(this.retryRunnable);
            }
            this.retryScheduled = false;
            this.monitoring = false;
        }
    }
    
    public void requestStream() {
        if (!this.requesting) {
            this.requesting = true;
            // Layout 2 in the current stream info selects live type 2; a missing stream info or
            // any other layout keeps live type 1.
            int liveType = 1;
            if (LiveRoomState.getStreamInfo() != null) {
                if (LiveRoomState.getStreamInfo().getLayout() == 2) {
                    liveType = 2;
                }
            }
            final StreamAddrProtocol protocol = new StreamAddrProtocol(this.activity);
            protocol.requestStreamAddr(true, this.roomId, this.startTime, liveType, new StreamAddrProtocol.StreamAddrCallback() {
                @Override
                public void onSuccess(final StreamInfo info, final boolean fromCache) {
                    StreamRetryController.this.requesting = false;
                    // A success is dropped without a callback when the activity is null or
                    // finishing, but the failure paths below call back in either case.
                    if (!StreamRetryController.this.isActivityGone() && StreamRetryController.this.callback != null) {
                        StreamRetryController.this.callback.onResult(true, info);
                    }
                }
                
                @Override
                public void onFailure(final int errorCode, final String errorType, final String errorData) {
                    StreamRetryController.this.requesting = false;
                    // Counts toward the five-failure limit even when the request came from restart
                    // or requestStream and not from retryStream.
                    StreamRetryController.this.failureCount++;
                    if (StreamRetryController.this.callback != null) {
                        StreamRetryController.this.callback.onResult(false, null);
                    }
                }
                
                @Override
                public void onNoNetwork() {
                    StreamRetryController.this.requesting = false;
                    StreamRetryController.this.failureCount++;
                    if (StreamRetryController.this.callback != null) {
                        StreamRetryController.this.callback.onResult(false, null);
                    }
                }
            });
        }
    }
    
    public void retryStream() {
        if (!this.retryScheduled) {
            // compares the count before incrementing, allowing three attempts
            if (this.retryAttempts++ < 3) {
                // retryAttempts still grows on each refused call, so only resetCounters allows
                // retries again.
                this.requestStream();
            }
        }
    }
    
    private boolean isActivityGone() {
        return this.activity == null || this.activity.isFinishing();
    }
    
    public interface StreamCallback
    {
        /**
         * Receives true and the fetched info on success, or false and null on failure or no
         * network.
         */
        void onResult(final boolean p0, final StreamInfo p1);
    }
}
