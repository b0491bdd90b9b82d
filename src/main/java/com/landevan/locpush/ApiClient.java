/*
 * Turns high-level calls into payloads built by RequestFactory and passes them to ResponseHandler,
 * which runs each request asynchronously and answers through the given callback. A failed
 * single-event upload writes the event to EventStore before the caller hears of the failure.
 * downloadAssets starts one request per asset type and joins the results in the caller's map
 * before one final callback. Methods that return a Call hand the caller the request already in
 * flight, for example so it can be cancelled.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.landevan.locpush.model.DeleteInboxMessage;
import com.landevan.locpush.model.Event;
import com.landevan.locpush.model.GetInbox;
import com.landevan.locpush.model.Metadata;
import com.landevan.locpush.model.ReadInboxMessage;
import com.landevan.locpush.model.RegisterDevice;
import com.landevan.locpush.model.SetDeviceOnline;
import com.landevan.locpush.model.add_inbox_message.AddToInbox;
import com.landevan.locpush.model.response.EmptyResponse;
import com.landevan.locpush.model.response.GetInboxResponse;
import com.landevan.locpush.model.response.RegisterResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

class ApiClient {
  private ResponseHandler responseHandler;
  private RequestFactory requestFactory;
  private EventStore eventStore;

  ApiClient(@NonNull ResponseHandler responseHandler, @NonNull RequestFactory requestFactory,
            @NonNull EventStore eventStore) {
    this.responseHandler = responseHandler;
    this.requestFactory = requestFactory;
    this.eventStore = eventStore;
  }

  /**
   * Cancelling the returned Call makes Retrofit report onFailure, which reaches callback as
   * onFailure.
   */
  @NonNull Call<EmptyResponse> markAsRead(int campaignId, @NonNull VoidCallback callback) {
    ReadInboxMessage payload = requestFactory.createReadInboxMessage(campaignId);
    return responseHandler.readInboxMessage(payload, callback);
  }

  void uploadEvent(int eventType, int campaignId, int messageSource, long spentTime,
                   @NonNull final VoidCallback callback) {
    // The single event goes out as a one-item list because the upload endpoint takes a batch.
    final Event event = requestFactory.createEvent(eventType, campaignId, messageSource, spentTime);

    List<Event> list = new ArrayList<>();
    list.add(event);

    responseHandler.uploadEvents(list, new VoidCallback() {
      @Override public void onSuccess() {
        callback.onSuccess();
      }

      @Override public void onFailure() {
        // The row is stored before the caller's onFailure runs; on success nothing is stored.
        eventStore.saveEvent(event);
        callback.onFailure();
      }
    });
  }

  void associateUuidWithCredentials(@NonNull Credentials payload, @NonNull VoidCallback callback) {
    responseHandler.associateUuidWithCredentials(payload, callback);
  }

  void registerDevice(@NonNull final ResultCallback<RegisterResponse> callback) {
    RegisterDevice payload = requestFactory.createRegisterDevice();
    responseHandler.registerDevice(payload, callback);
  }

  void setDeviceOnline(@NonNull final VoidCallback callback) {
    SetDeviceOnline payload = requestFactory.createSetDeviceOnline();
    responseHandler.setDeviceOnline(payload, callback);
  }

  void addToInbox(@NonNull BaseAction.MessageData message, @NonNull final VoidCallback callback) {
    AddToInbox payload = requestFactory.createAddToInbox(message);
    responseHandler.addToInbox(payload, callback);
  }

  /**
   * Sends the batch as given; unlike uploadEvent, a failure here stores nothing in EventStore.
   */
  void uploadEvents(@NonNull List<Event> events, @NonNull final VoidCallback callback) {
    responseHandler.uploadEvents(events, callback);
  }

  /**
   * The keys of assets are the asset types to fetch. Each successful download writes its stream
   * into the same map, and a failed one leaves the existing value in place. Example: with 3 keys
   * and 1 failure, the third callback of either kind brings completedCount to 3 and fires the
   * callback. Each call counts its own downloads, so calls for different messages may overlap.
   */
  void downloadAssets(@NonNull final Map<String, InputStream> assets, int campaignId,
                      @NonNull final ResultCallback<Map<String, InputStream>> callback) {
    // The callback fires once every requested download has finished, successfully or not.
    final AtomicInteger completedCount = new AtomicInteger();
    // Read once before any request starts; it is the count the last completion must reach. An
    // empty map starts no request, so callback is never invoked.
    final int totalCount = assets.size();

    for (final Map.Entry<String, InputStream> entry : assets.entrySet()) {
      responseHandler.downloadAsset(campaignId, entry.getKey(),
          new ResultCallback<Pair<String, InputStream>>() {
            @Override public void onSuccess(@NonNull Pair<String, InputStream> assetPair) {
              // A success that is not last only stores its stream; the last one stores and then
              // delivers the whole map, even when earlier downloads failed.
              if (totalCount != completedCount.incrementAndGet()) {
                assets.put(assetPair.first, assetPair.second);
                return;
              }

              assets.put(assetPair.first, assetPair.second);
              callback.onSuccess(assets);
            }

            @Override public void onFailure() {
              if (totalCount != completedCount.incrementAndGet()) {
                return;
              }

              // Example: keys icon and image, both null; icon succeeds and image fails last, so
              // one value is non-null and the caller gets onSuccess with image still null. Only an
              // all-null map gives onFailure.
              if (allAssetsMissing(assets)) {
                callback.onFailure();
                return;
              }

              callback.onSuccess(assets);
            }
          });
    }
  }

  /**
   * Counts null values; true when every value is null, and also for an empty map, since 0 equals
   * 0.
   */
  private boolean allAssetsMissing(@NonNull Map<String, InputStream> assets) {
    int missingAssetsCount = 0;

    for (Map.Entry<String, InputStream> entry : assets.entrySet()) {
      if (entry.getValue() != null) {
        continue;
      }

      missingAssetsCount++;
    }

    return missingAssetsCount == assets.size();
  }

  /**
   * Returns the enqueued Call so the caller can cancel the delete, as with markAsRead.
   */
  @NonNull Call<EmptyResponse> deleteInboxMessage(int campaignId, @NonNull VoidCallback callback) {
    DeleteInboxMessage payload = requestFactory.createDeleteInboxMessage(campaignId);
    return responseHandler.deleteInboxMessage(payload, callback);
  }

  /**
   * A 2xx reply without a body reaches callback as onFailure, so onSuccess never gets null.
   */
  @NonNull Call<GetInboxResponse> getInbox(@NonNull ResultCallback<GetInboxResponse> callback) {
    GetInbox payload = requestFactory.createGetInbox();
    return responseHandler.getInbox(payload, callback);
  }

  void uploadMetadata(@NonNull VoidCallback callback) {
    Metadata payload = requestFactory.createMetadata();
    responseHandler.uploadMetadata(payload, callback);
  }
}
