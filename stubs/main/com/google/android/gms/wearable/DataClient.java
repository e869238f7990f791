/*
 * Stand-in for the Wearable data layer data client: keeps the listeners PhoneStandIn's data items
 * go to and opens assets as in-memory streams.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataClient {
    private final List<OnDataChangedListener> mListeners =
            Collections.synchronizedList(new ArrayList<>());

    DataClient() {
    }

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEventBuffer);
    }

    public static class GetFdForAssetResponse {
        private final byte[] mData;

        GetFdForAssetResponse(byte[] data) {
            mData = data;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(mData);
        }
    }

    public Task<GetFdForAssetResponse> getFdForAsset(Asset asset) {
        if (asset == null) {
            return Tasks.forException(new IllegalArgumentException("asset is null"));
        }
        return Tasks.forResult(new GetFdForAssetResponse(asset.getData()));
    }

    /**
     * This stub only keeps listeners in memory for PhoneStandIn to call, whereas the library
     * registers them with Google Play services.
     */
    public Task<Void> addListener(OnDataChangedListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(mListeners.remove(listener));
    }

    List<OnDataChangedListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    void clearListeners() {
        mListeners.clear();
    }
}
