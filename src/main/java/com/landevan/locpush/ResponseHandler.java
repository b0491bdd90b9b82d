/*
 * Runs each LocpushApi request asynchronously through Retrofit's enqueue and turns the outcome
 * into a single call on the caller's VoidCallback or ResultCallback. Most methods share one shape:
 * a non-2xx response gives onFailure, a transport error is logged and gives onFailure, and
 * anything else gives onSuccess, with the body where a result is expected. Every path calls
 * exactly one callback method, so each request answers once. Three methods also return the Call,
 * which lets the caller cancel it.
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
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseHandler {
  private LocpushApi api;

  ResponseHandler(@NonNull LocpushApi api) {
    this.api = api;
  }

  @NonNull Call<EmptyResponse> readInboxMessage(@NonNull ReadInboxMessage payload,
                                                       @NonNull final VoidCallback callback) {
    // Retrofit reports cancellation of the returned Call through onFailure, so a cancelled read
    // also reaches callback.onFailure.
    Call<EmptyResponse> call = api.readInboxMessage(payload);
    call.enqueue(new Callback<EmptyResponse>() {
      @Override public void onResponse(@NonNull Call<EmptyResponse> call,
                                       @NonNull Response<EmptyResponse> response) {
        // isSuccessful covers codes 200 to 299; a 404 or 500, for example, reaches onFailure
        // without being logged.
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      @Override public void onFailure(@NonNull Call<EmptyResponse> call, @NonNull Throwable t) {
        Logger.error("ReadInboxMessage", t);
        callback.onFailure();
      }
    });

    return call;
  }

  void uploadEvents(@NonNull List<Event> events, @NonNull final VoidCallback callback) {
    // The batch is posted as given, and an empty list is still posted.
    api.uploadEvents(events).enqueue(new Callback<EmptyResponse>() {
      @Override
      public void onResponse(@NonNull Call<EmptyResponse> call,
                             @NonNull Response<EmptyResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      // An I/O error such as no network or a timeout lands here; this class stores nothing about
      // the events.
      @Override public void onFailure(@NonNull Call<EmptyResponse> call, @NonNull Throwable t) {
        Logger.error("UploadEvents", t);
        callback.onFailure();
      }
    });
  }

  void downloadAsset(int campaignId, final String assetType,
                     @NonNull final ResultCallback<Pair<String, InputStream>> callback) {
    api.downloadAsset(campaignId, assetType).enqueue(new Callback<ResponseBody>() {
      @Override public void onResponse(@NonNull Call<ResponseBody> call,
                                       @NonNull Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        // A successful status with a null body still counts as a failed download.
        if (response.body() == null) {
          callback.onFailure();
          return;
        }

        // Without @Streaming on the endpoint, Retrofit reads the whole body into memory before
        // this callback, so the stream reads from that buffer. The pair carries assetType so that
        // ApiClient can store the stream under the key it requested.
        Pair<String, InputStream> pair = new Pair<>(assetType, response.body().byteStream());
        callback.onSuccess(pair);
      }

      // Reached when no response arrived at all, such as when there is no network or a timeout.
      @Override public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        Logger.error("DownloadAsset", t);
        callback.onFailure();
      }
    });
  }

  void associateUuidWithCredentials(@NonNull Credentials payload,
                                    @NonNull final VoidCallback callback) {
    api.associateUuidWithCredentials(payload).enqueue(new Callback<EmptyResponse>() {
      @Override public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        // Only an HTTP error status reaches onFailure in this method.
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      // Logged before the substitution below, so the error stays visible when logging is on.
      @Override public void onFailure(Call<EmptyResponse> call, Throwable t) {
        Logger.error("AssociateUuidWithCredentials", t);
        // A transport failure is reported to the caller as success.
        callback.onSuccess();
      }
    });
  }

  void uploadMetadata(@NonNull Metadata payload, @NonNull final VoidCallback callback) {
    api.uploadMetadata(payload).enqueue(new Callback<EmptyResponse>() {
      @Override public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      @Override public void onFailure(Call<EmptyResponse> call, Throwable t) {
        Logger.error("UploadMetadata", t);
        // A transport failure is reported to the caller as success.
        callback.onSuccess();
      }
    });
  }

  @NonNull Call<GetInboxResponse> getInbox(@NonNull GetInbox payload,
                                                  @NonNull final ResultCallback<GetInboxResponse> callback) {
    Call<GetInboxResponse> call = api.getInbox(payload);
    call.enqueue(new Callback<GetInboxResponse>() {
      @Override public void onResponse(@NonNull Call<GetInboxResponse> call,
                                       @NonNull Response<GetInboxResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        // A 2xx reply without a body, such as 204, gives onFailure, so onSuccess always receives a
        // non-null response.
        if (response.body() == null) {
          callback.onFailure();
          return;
        }
        callback.onSuccess(response.body());
      }

      @Override public void onFailure(@NonNull Call<GetInboxResponse> call, @NonNull Throwable t) {
        Logger.error("GetInbox", t);
        callback.onFailure();
      }
    });

    // Returned after enqueue, so the request is already queued when the caller gets the Call.
    return call;
  }

  /**
   * Unlike getInbox, no Call is returned, so the caller cannot cancel registration.
   */
  void registerDevice(@NonNull RegisterDevice payload,
                      @NonNull final ResultCallback<RegisterResponse> callback) {
    api.registerDevice(payload).enqueue(new Callback<RegisterResponse>() {
      @Override public void onResponse(@NonNull Call<RegisterResponse> call,
                                       @NonNull Response<RegisterResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        // As in getInbox, a 2xx reply without a body is a failure, so callback never sees a null
        // RegisterResponse.
        if (response.body() == null) {
          callback.onFailure();
          return;
        }
        callback.onSuccess(response.body());
      }

      @Override public void onFailure(@NonNull Call<RegisterResponse> call, @NonNull Throwable t) {
        Logger.error("RegisterDevice", t);
        callback.onFailure();
      }
    });
  }

  void setDeviceOnline(@NonNull SetDeviceOnline payload, @NonNull final VoidCallback callback) {
    api.setDeviceOnline(payload).enqueue(new Callback<EmptyResponse>() {
      @Override
      public void onResponse(@NonNull Call<EmptyResponse> call,
                             @NonNull Response<EmptyResponse> response) {
        // Only the status matters here; the EmptyResponse body is never read.
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      @Override public void onFailure(@NonNull Call<EmptyResponse> call, @NonNull Throwable t) {
        Logger.error("SetDeviceOnline", t);
        callback.onFailure();
      }
    });
  }

  void addToInbox(@NonNull AddToInbox payload, @NonNull final VoidCallback callback) {
    api.addToInbox(payload).enqueue(new Callback<EmptyResponse>() {
      @Override public void onResponse(@NonNull Call<EmptyResponse> call,
                                       @NonNull Response<EmptyResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      @Override public void onFailure(@NonNull Call<EmptyResponse> call, @NonNull Throwable t) {
        Logger.error("AddToInbox", t);
        callback.onFailure();
      }
    });
  }

  @NonNull Call<EmptyResponse> deleteInboxMessage(@NonNull DeleteInboxMessage payload,
                                                         @NonNull final VoidCallback callback) {
    // Follows the same pattern as readInboxMessage: the Call is enqueued here and returned so the
    // caller can cancel the delete.
    Call<EmptyResponse> call = api.deleteInboxMessage(payload);
    call.enqueue(new Callback<EmptyResponse>() {
      @Override public void onResponse(@NonNull Call<EmptyResponse> call,
                                       @NonNull Response<EmptyResponse> response) {
        if (!response.isSuccessful()) {
          callback.onFailure();
          return;
        }
        callback.onSuccess();
      }

      @Override public void onFailure(@NonNull Call<EmptyResponse> call, @NonNull Throwable t) {
        Logger.error("DeleteInboxMessage", t);
        callback.onFailure();
      }
    });

    return call;
  }
}
