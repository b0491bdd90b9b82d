package com.landevan.locpush;

import android.support.annotation.NonNull;

import com.landevan.locpush.model.Event;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Records analytics events into a local store on the executor and uploads them in batches once the
 * device has a UUID from registration.
 */
class EventTracker {

  private Executor executor;

  private RequestFactory eventFactory;

  private PreferenceStore preferences;

  private ApiClient apiClient;

  private EventStore eventStore;

  private Scheduler scheduler;

  private ScheduledFuture<?> flushSchedule;

  EventTracker(@NonNull Executor executor,
               @NonNull ForegroundTracker foregroundTracker,
               @NonNull RequestFactory eventFactory,
               @NonNull PreferenceStore preferences,
               @NonNull ApiClient apiClient,
               @NonNull EventStore eventStore,
               @NonNull Scheduler scheduler,
               @NonNull RegistrationManager registrationManager) {
    this.executor = executor;
    this.eventFactory = eventFactory;
    this.preferences = preferences;
    this.apiClient = apiClient;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    // A new device UUID is what unblocks the metadata upload and flushing, since both return early
    // while the UUID is null.
    registrationManager.addUuidListener(this::onUuidChanged);

    foregroundTracker.addListener(new ForegroundTracker.ForegroundListener() {
      @Override
      public void onForeground() {
        // The session-open event is recorded before the metadata upload, so it is already queued
        // when the next flush runs.
        EventTracker.this.onForeground();
        EventTracker.this.uploadMetadata();
      }

      @Override
      public void onBackground() {
        EventTracker.this.onBackground();
        // Schedules job id 100 with job type 0, a flush of the stored events, whenever the app goes
        // to the background.
        EventTracker.this.scheduler.scheduleJob(100, 0);
      }
    });
  }

  private void storeActionEvent(Event event) {
    eventStore.saveEvent(event);
  }

  /**
   * Only fills events whose UUID is the empty string, so events that already carry a UUID keep it.
   */
  private void assignUuid(@NonNull List<Event> events, @NonNull String uuid) {
    for (Event event : events) {
      String eventToken = event.getUuid();
      if (!eventToken.equals("")) {
        continue;
      }
      event.setUuid(uuid);
    }
  }

  private void storeTagEvent(Event event) {
    eventStore.saveEvent(event);
  }


  /**
   * The listener receives the new UUID but ignores it; uploadMetadata and flushEvents read it from
   * preferences.
   */
  private void onUuidChanged(String uuid) {
    uploadMetadata();
    scheduleFlush();
  }

  private void storeScreenEvent(Event event) {
    eventStore.saveEvent(event);
  }

  private void storeSessionCloseEvent(Event event) {
    eventStore.saveEvent(event);
  }

  /**
   * Does nothing until a device UUID exists, and both outcomes of the request are ignored.
   */
  private void uploadMetadata() {
    if (preferences.getDeviceUuid() == null) {
      return;
    }

    apiClient.uploadMetadata(new VoidCallback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onFailure() {

      }
    });
  }

  private void storeSessionOpenEvent(Event event) {
    eventStore.saveEvent(event);
  }

  /**
   * Each foreground entry starts a new session ID before the session-open event is created, so the
   * event can pick it up.
   */
  void onForeground() {
    String sessionId = UUID.randomUUID().toString();
    preferences.setSessionId(sessionId);
    Event event = eventFactory.createSessionOpenEvent();
    Logger.debug("Analytics", event.toString());
    executor.execute(() -> storeSessionOpenEvent(event));
  }

  /**
   * Skipped while no device UUID exists; the event is not stored locally, so it is not retried
   * later.
   */
  void sendTimedEvent(int eventType,
                      int campaignId,
                      int messageSource,
                      long duration) {
    if (preferences.getDeviceUuid() == null) {
      return;
    }

    apiClient.uploadEvent(eventType, campaignId, messageSource, duration, new VoidCallback() {
      @Override
      public void onSuccess() {

      }

      @Override
      public void onFailure() {

      }
    });
  }

  void trackView(@NonNull String screenName) {
    Event event = eventFactory.createScreenEvent(screenName);
    Logger.debug("Analytics", event.toString());
    executor.execute(() -> storeScreenEvent(event));
  }

  void trackTag(@NonNull String key, @NonNull String value) {
    Event event = eventFactory.createTagEvent(key, value);
    Logger.debug("Analytics", event.toString());
    executor.execute(() -> storeTagEvent(event));
  }

  /**
   * The session-close event is created first, and then the campaign ID and message source are
   * reset, so this event still sees the values from the session that is ending.
   */
  void onBackground() {
    Event event = eventFactory.createSessionCloseEvent();
    Logger.debug("Analytics", event.toString());
    executor.execute(() -> storeSessionCloseEvent(event));
    preferences.setCampaignId(-1);
    preferences.setMessageSource(0);
  }

  void trackAction(@NonNull String key, @NonNull String value) {
    Event event = eventFactory.createActionEvent(key, value);
    Logger.debug("Analytics", event.toString());
    executor.execute(() -> storeActionEvent(event));
  }

  /**
   * Uploads every stored event and, only on success, removes that many events from the store.
   */
  void flushEvents() {
    String uuid = preferences.getDeviceUuid();
    if (uuid == null) {
      return;
    }

    List<Event> events = eventStore.loadEvents();
    if (events.isEmpty()) {
      return;
    }
    // Sets the UUID on events that were stored before registration finished.
    assignUuid(events, uuid);
    apiClient.uploadEvents(events, new VoidCallback() {
      @Override
      public void onSuccess() {
        executor.execute(() -> {
          // Removes by count, using the size of the batch that was sent, so events stored during
          // the upload stay for the next flush.
          int countSent = events.size();
          eventStore.deleteEvents(countSent);
        });
      }

      @Override
      public void onFailure() {

      }
    });
  }

  /**
   * Requires the executor to be a ScheduledExecutorService, otherwise the cast throws
   * ClassCastException. Runs at once and then one minute after each run ends; a call replaces the
   * schedule of the call before, so two repeating flushes never upload the same batch.
   */
  void scheduleFlush() {
    ScheduledExecutorService service = (ScheduledExecutorService) executor;
    if (flushSchedule != null) {
      flushSchedule.cancel(false);
    }
    flushSchedule = service.scheduleWithFixedDelay(this::flushEvents, 0, 1, TimeUnit.MINUTES);
  }
}
