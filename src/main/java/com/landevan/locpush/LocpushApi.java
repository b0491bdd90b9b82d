/*
 * Declares the Retrofit endpoints: nine POSTs under one versioned device path, each sending a
 * model object as the request body, and one GET that fetches a campaign asset. Retrofit generates
 * the implementation, and each method returns an unstarted Call that ResponseHandler enqueues.
 */
package com.landevan.locpush;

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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface LocpushApi {

  /**
   * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
   * drops any path the base URL carries.
   */
  @POST("/api/mobile/1.0.0.alpha/device/registerDevice")
  Call<RegisterResponse> registerDevice(@Body RegisterDevice payload);

  @POST("/api/mobile/1.0.0.alpha/device/setDeviceOnline") Call<EmptyResponse> setDeviceOnline(@Body SetDeviceOnline payload);

  @POST("/api/mobile/1.0.0.alpha/device/uploadEvents") Call<EmptyResponse> uploadEvents(@Body List<Event> events);

  @POST("/api/mobile/1.0.0.alpha/device/addToInbox") Call<EmptyResponse> addToInbox(@Body AddToInbox payload);

  @POST("/api/mobile/1.0.0.alpha/device/associateUuidWithCredentials")
  Call<EmptyResponse> associateUuidWithCredentials(@Body Credentials payload);

  @POST("/api/mobile/1.0.0.alpha/device/uploadMetadata") Call<EmptyResponse> uploadMetadata(@Body Metadata payload);

  @POST("/api/mobile/1.0.0.alpha/device/readInboxMessage")
  Call<EmptyResponse> readInboxMessage(@Body ReadInboxMessage payload);

  @POST("/api/mobile/1.0.0.alpha/device/deleteInboxMessage")
  Call<EmptyResponse> deleteInboxMessage(@Body DeleteInboxMessage payload);

  @POST("/api/mobile/1.0.0.alpha/device/getInbox")
  Call<GetInboxResponse> getInbox(@Body GetInbox payload);

  /**
   * Retrofit URL-encodes both values into their segments, so campaign 7 with type icon requests
   * /shared/campaigns/7/icon; the body comes back raw as a ResponseBody.
   */
  @GET("/shared/campaigns/{campaignId}/{assetType}")
  Call<ResponseBody> downloadAsset(@Path("campaignId") int campaignId, @Path("assetType") String assetType);
}
