/*
 * Keeps the device UUID issued by the server. register asks ApiClient for one, stores it in
 * preferences and then tells each listener. updateCredentials links credentials to the stored UUID
 * and does nothing until one is stored.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.model.response.RegisterResponse;

import java.util.ArrayList;
import java.util.List;

class RegistrationManager {

  private ApiClient apiClient;

  private PreferenceStore preferences;

  private List<OnUuidChangeListener> uuidListeners;

  RegistrationManager(ApiClient apiClient, PreferenceStore preferences) {
    this.apiClient = apiClient;
    this.preferences = preferences;
    this.uuidListeners = new ArrayList<>();
  }

  private void notifyUuidChanged(@Nullable String uuid) {
    if (uuid == null) {
      return;
    }

    for (OnUuidChangeListener listener : uuidListeners) {
      listener.onUuidChanged(uuid);
    }
  }

  @Nullable
  String getUuid() {
    return preferences.getDeviceUuid();
  }

  void updateCredentials(@NonNull Credentials body) {
    String uuid = getUuid();
    if (uuid == null) {
      return;
    }
    body.addAssociation(uuid);

    apiClient.associateUuidWithCredentials(body, new VoidCallback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onFailure() {

      }
    });
  }

  void addUuidListener(@NonNull OnUuidChangeListener newListener) {
    uuidListeners.add(newListener);
  }

  void register() {
    apiClient.registerDevice(new ResultCallback<RegisterResponse>() {
      @Override
      public void onSuccess(@NonNull RegisterResponse result) {
        String uuid = result.getUuid();

        // A success response without a UUID is ignored: nothing is stored and no listener is told.
        if (uuid == null) {
          return;
        }

        // The UUID is saved before listeners run, so listeners that read it from preferences see
        // the new value.
        preferences.setDeviceUuid(uuid);
        notifyUuidChanged(result.getUuid());
      }

      @Override
      public void onFailure() {

      }
    });
  }

  void removeUuidListener(@NonNull OnUuidChangeListener listener) {
    uuidListeners.remove(listener);
  }
}
