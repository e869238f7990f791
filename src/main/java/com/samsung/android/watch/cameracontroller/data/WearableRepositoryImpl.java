/*
 * Connects this app to other nodes through the Wearable message and data APIs. Incoming messages
 * are decoded as UTF-8 and pushed to a string subject. Changed data items on
 * "/camera_controller_image" are filtered by their time, then handled on a new thread: the JPEG
 * asset is cached through ImageDataSource to get a URI, cropped into a thumbnail, and pushed to a
 * bitmap subject. Outgoing messages are serialized to JSON and sent to one chosen node. Listeners
 * are registered only by start and removed by stop, and localized mode labels are mapped back to
 * fixed English names.
 */
package com.samsung.android.watch.cameracontroller.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.samsung.android.watch.cameracontroller.R;
import com.samsung.android.watch.cameracontroller.interfaces.Message;
import com.samsung.android.watch.cameracontroller.interfaces.WearableRepository;
import com.samsung.android.watch.cameracontroller.model.WrapBitmap;
import com.samsung.android.watch.cameracontroller.util.GsonUtil;
import com.samsung.android.watch.cameracontroller.util.ImageUtils;
import com.samsung.android.watch.cameracontroller.util.Logger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class WearableRepositoryImpl implements WearableRepository,
        MessageClient.OnMessageReceivedListener, DataClient.OnDataChangedListener {
    private static final String TAG = WearableRepositoryImpl.class.getSimpleName();

    // Capability
    private final String CAPABILITY_WEAR_APP = "camera_controller_for_watch";

    private final Context mApplicationContext;
    private final ImageDataSource mImageDataSource;

    /**
     * Publish subjects are hot: a subscriber sees only the items emitted after it subscribes.
     */
    private final PublishSubject<String> mMessageSubject = PublishSubject.create();
    private final PublishSubject<WrapBitmap> mBitmapSubject = PublishSubject.create();

    /**
     * Keys are mode labels resolved in the locale current at construction, and values are the
     * fixed English mode names.
     */
    private final Map<String, String> mLocalizedModeNameMap = new HashMap<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Time of the newest thumbnail accepted. It starts at 0, so the first item with a positive
     * time passes.
     */
    private long mLastThumbnailUpdateTime = 0;

    public WearableRepositoryImpl(Context applicationContext, ImageDataSource imageDataSource) {
        mApplicationContext = applicationContext.getApplicationContext();
        mImageDataSource = imageDataSource;

        mLocalizedModeNameMap.clear();
        // Entries with -1 have no label and are skipped. If two labels resolve to the same string,
        // the later entry overwrites the earlier one.
        getAllModeNames().stream()
                .filter(pair -> pair.first != -1)
                .forEach(pair -> mLocalizedModeNameMap
                        .put(mApplicationContext.getString(pair.first), pair.second));
    }

    @Override
    public String convertToNonLocalizedModeName(String modeName) {
        // Returns null for any label that has no entry.
        return mLocalizedModeNameMap.get(modeName);
    }

    public Bitmap createBrokenBitmap() {
        Logger.w(TAG, "createBrokenBitmap");
        // Placeholder image returned whenever the asset cannot be read or cropped.
        return BitmapFactory.decodeResource(mApplicationContext.getResources(),
                R.drawable.camera_thumb_img_error);
    }

    @Override
    public void deleteImageFiles() {
        mImageDataSource.deleteImageFiles();
    }

    public WrapBitmap makeWrapBitmapByJpeg(Asset asset, int type) {
        Logger.i(TAG, "makeWrapBitmapByJpeg");
        // ImageUri
        Uri originUri = null;
        // Tasks.await blocks and is not allowed on the main thread; onDataChanged delivers this
        // work on a new thread.
        try (InputStream inputStream = Tasks.await(Wearable.getDataClient(mApplicationContext)
                .getFdForAsset(asset)).getInputStream()) {
            if (inputStream == null) {
                return new WrapBitmap(createBrokenBitmap(), null, type);
            }
            // getUriFromJpeg catches its own failures and returns null, so originUri can be null
            // even when this block succeeds.
            originUri = mImageDataSource.getUriFromJpeg(inputStream);
        } catch (Exception e) {
            Logger.w(TAG, "makeWrapBitmapByJpeg: Failed to get input stream or uri, " + e);
            return new WrapBitmap(createBrokenBitmap(), null, type);
        }

        Bitmap croppedBitmap = null;
        // A second descriptor is opened because the first stream was used up by the copy into the
        // cache file.
        try (InputStream inputStream = Tasks.await(Wearable.getDataClient(mApplicationContext)
                .getFdForAsset(asset)).getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            croppedBitmap = ImageUtils.getCroppedThumbnailBitmap(mApplicationContext, bitmap);
        } catch (Exception e) {
            Logger.w(TAG, "makeWrapBitmapByJpeg: Failed to get input stream or crop bitmap, " + e);
            return new WrapBitmap(createBrokenBitmap(), null, type);
        }

        // The thumbnail and the URI come from separate reads of the same asset. A failed copy
        // followed by a successful crop yields a thumbnail with a null URI.
        return new WrapBitmap(croppedBitmap, originUri, type);
    }

    @Override
    public void onDataChanged(@NonNull DataEventBuffer dataEventBuffer) {
        Logger.i(TAG, "onDataChanged");
        for (DataEvent dataEvent : dataEventBuffer) {
            // Only changed items on the image path are handled; deleted items and other paths are
            // skipped.
            if (dataEvent.getType() != DataEvent.TYPE_CHANGED
                    || !dataEvent.getDataItem().getUri().getPath().equals("/camera_controller_image")) {
                continue;
            }

            DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());
            Asset asset = dataMapItem.getDataMap().getAsset("photo");
            long thumbnailUpdateTime = dataMapItem.getDataMap().getLong("time", -1);
            Logger.i(TAG, "thumbnailUpdateTime: " + thumbnailUpdateTime);

            // Items without a time always pass; a timed item passes only if it is newer than the
            // last accepted one. Example: last is 500, and items arrive at 500 and then 600, so
            // 500 is skipped and 600 is processed and stored.
            if (thumbnailUpdateTime != -1 && mLastThumbnailUpdateTime >= thumbnailUpdateTime) {
                continue;
            }
            // An item with no time stores -1, so the next item with any non-negative time passes
            // the check.
            mLastThumbnailUpdateTime = thumbnailUpdateTime;

            // observeOn moves delivery, and with it the blocking asset reads in updateBitmap, to a
            // fresh thread for each item. A missing type is passed on as -1.
            Disposable disposable = Single.just(Pair.create(asset,
                            dataMapItem.getDataMap().getInt("type", -1)))
                    .observeOn(Schedulers.newThread())
                    .subscribe(pair -> updateBitmap(pair));
            mDisposables.add(disposable);
        }
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        // The message path is only logged; messages on every path reach the subject alike.
        String receivedMessage = new String(messageEvent.getData(), StandardCharsets.UTF_8);
        Logger.i(TAG, "onMessageReceived(" + messageEvent.getSourceNodeId() + ") : "
                + messageEvent.getPath() + ", " + receivedMessage);
        mMessageSubject.onNext(receivedMessage);
    }

    @Override
    public PublishSubject<WrapBitmap> receiveBitmap() {
        return mBitmapSubject;
    }

    @Override
    public PublishSubject<String> receiveMessage() {
        return mMessageSubject;
    }

    @Override
    public Single<String> sendMessage(List<Message> messages) {
        // The Single emits the first send outcome only. Later onSuccess calls for the remaining
        // messages are ignored by the emitter. A capability lookup failure is emitted as a "fail"
        // outcome, as a failed send is.
        return Single.create(emitter -> Wearable.getCapabilityClient(mApplicationContext)
                .getCapability(CAPABILITY_WEAR_APP, CapabilityClient.FILTER_REACHABLE)
                .addOnFailureListener(e -> {
                    Logger.w(TAG, "sendMessage: Capability client failure, " + e);
                    emitter.onSuccess("fail: " + e);
                })
                .addOnSuccessListener(capabilityInfo -> {
                    // For an empty node set, pickBestNodeId returns null, which sends control to
                    // the fallback branch.
                    String bestNodeId = pickBestNodeId(capabilityInfo.getNodes());
                    if (!TextUtils.isEmpty(bestNodeId)) {
                        for (Message message : messages) {
                            sendMessageTo(bestNodeId, message, emitter);
                        }
                    } else {
                        // This branch runs when no reachable node has the capability. It uses any
                        // connected nearby node. If there is none, or the query fails, messages
                        // are sent with a null node id.
                        Wearable.getNodeClient(mApplicationContext).getConnectedNodes()
                                .addOnCompleteListener(task -> {
                                    // findAny may return any of several nearby nodes.
                                    Node nearbyNode = !task.isSuccessful() ? null
                                            : task.getResult().stream()
                                            .filter(Node::isNearby).findAny().orElse(null);
                                    messages.forEach(msg -> sendMessageTo(nearbyNode == null
                                            ? null : nearbyNode.getId(), msg, emitter));
                                });
                    }
                }));
    }

    /**
     * Registers this object with both clients. Pair it with stop, since the clients keep the
     * listener until it is removed.
     */
    public void start() {
        Logger.i(TAG, "start");
        Wearable.getMessageClient(mApplicationContext).addListener(this);
        Wearable.getDataClient(mApplicationContext).addListener(this);
        printAllNodes(false);
    }

    public void stop() {
        Logger.i(TAG, "stop");
        Wearable.getMessageClient(mApplicationContext).removeListener(this);
        Wearable.getDataClient(mApplicationContext).removeListener(this);
    }

    /**
     * Pairs each mode label resource with its fixed English name. An id of -1 marks a mode with no
     * label, which the constructor skips.
     */
    private List<Pair<Integer, String>> getAllModeNames() {
        return Arrays.asList(
                Pair.create(R.string.SM_PHOTO, "Photo"),
                Pair.create(R.string.SM_VIDEO, "Video"),
                Pair.create(R.string.SM_FOOD, "Food"),
                Pair.create(R.string.SM_HYPER_MOTION, "Hyperlapse"),
                Pair.create(R.string.SM_LIVE_FOCUS, "Live focus"),
                Pair.create(R.string.SM_PORTRAIT, "Portrait"),
                Pair.create(R.string.SM_PANORAMA, "Panorama"),
                Pair.create(R.string.SM_PRO, "Pro"),
                Pair.create(R.string.SM_SUPER_SLOW_VIDEO, "Super slow motion"),
                Pair.create(R.string.SM_SLOW_VIDEO, "Slow motion"),
                Pair.create(R.string.SM_SELECTIVE_FOCUS, "Selective focus"),
                Pair.create(R.string.SM_LIVE_FOCUS_VIDEO, "Live focus video"),
                Pair.create(R.string.SM_PORTRAIT_VIDEO, "Portrait video"),
                Pair.create(R.string.SM_NIGHT, "Night"),
                Pair.create(R.string.SM_SPORT, "Sports"),
                Pair.create(R.string.SM_PRO_VIDEO, "Pro video"),
                Pair.create(R.string.SM_SINGLE_TAKE_PHOTO, "Single take photo"),
                // Single take video has the photo's label, which names the photo mode, so it takes
                // none.
                Pair.create(-1, "Single take video"),
                Pair.create(R.string.SM_ULTRA_WIDE_SELFIE, "Wide selfie"),
                Pair.create(-1, "Macro"),
                Pair.create(R.string.SM_DIRECTORS_VIEW, "Multi recording"),
                Pair.create(R.string.SM_MORE, "More"),
                Pair.create(R.string.SM_AR_DOODLE, "AR Doodle"),
                Pair.create(R.string.SM_STICKER, "AR Emoji"),
                Pair.create(R.string.SM_DUAL_RECORDING, "Dual view recording")
        );
    }

    /**
     * Returns the first nearby node's id, or, if no node is nearby, the id of the last node the
     * loop visits. Example: A (not nearby), B (nearby), C gives B; A and C, both not nearby, give
     * whichever the set yields last.
     */
    private String pickBestNodeId(Set<Node> nodes) {
        String bestNodeId = null;
        if (nodes.isEmpty()) {
            Logger.w(TAG, "pickBestNodeId(empty)");
            // Logs the connected nodes at warning level, which shows whether any node is connected
            // at all.
            printAllNodes(true);
            return bestNodeId;
        }

        for (Node node : nodes) {
            bestNodeId = node.getId();
            if (node.isNearby()) {
                break;
            }
        }

        return bestNodeId;
    }

    /**
     * Only logs; the query runs asynchronously, and the method returns before anything is printed.
     */
    private void printAllNodes(boolean isWarn) {
        Wearable.getNodeClient(mApplicationContext).getConnectedNodes()
                .addOnCompleteListener(task -> {
                    List<Node> nodes = task.isSuccessful() ? task.getResult() : null;
                    // A failed query, a null result and an empty one are logged the same way.
                    String value = nodes == null || nodes.isEmpty() ? "null_or_empty" :
                            nodes.stream()
                                    .map(Objects::toString)
                                    .collect(Collectors.joining(","));
                    if (isWarn) {
                        Logger.w(TAG, "NodeClient::getConnectedNodes=" + value);
                    } else {
                        Logger.i(TAG, "NodeClient::getConnectedNodes=" + value);
                    }
                });

    }

    private void sendMessageTo(String nodeId, Message msg, SingleEmitter<String> emitter) {
        // Each message is sent as UTF-8 JSON on the fixed "/camera_controller" path.
        String msgStr = GsonUtil.toJson(msg);
        Logger.i(TAG, "sendMessageTo(" + nodeId + ") : " + msgStr);

        byte[] data = msgStr.getBytes(StandardCharsets.UTF_8);
        Wearable.getMessageClient(mApplicationContext).sendMessage(nodeId,
                        "/camera_controller", data)
                .addOnSuccessListener(taskId -> emitter.onSuccess("success: " + taskId))
                .addOnFailureListener(e -> emitter.onSuccess("fail: " + e));
    }

    /**
     * Runs on the thread chosen in onDataChanged and blocks there while the asset is read. A
     * failed read still emits a placeholder WrapBitmap.
     */
    private void updateBitmap(Pair<Asset, Integer> pair) {
        Logger.i(TAG, "updateBitmap");
        WrapBitmap wrapBitmap = makeWrapBitmapByJpeg(pair.first, pair.second);
        mBitmapSubject.onNext(wrapBitmap);
    }
}
