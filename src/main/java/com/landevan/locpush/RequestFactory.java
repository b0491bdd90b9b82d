/*
 * Builds the request and event models sent to the server, filling each from stored preferences,
 * app properties, DeviceInfo and AppState. Each event gets a fresh random event id and the current
 * clock time, or one unit less for session open. Most builders send an empty string for a missing
 * device uuid. Events that take no campaign from the caller read the stored one and turn the
 * stored -1 into null. createSetDeviceOnline is the only builder that writes back to preferences;
 * the others only read shared state.
 */
package com.landevan.locpush;

import android.support.annotation.NonNull;

import com.landevan.locpush.model.DeleteInboxMessage;
import com.landevan.locpush.model.Event;
import com.landevan.locpush.model.GetInbox;
import com.landevan.locpush.model.Metadata;
import com.landevan.locpush.model.ReadInboxMessage;
import com.landevan.locpush.model.RegisterDevice;
import com.landevan.locpush.model.SetDeviceOnline;
import com.landevan.locpush.model.add_inbox_message.AddToInbox;
import com.landevan.locpush.model.add_inbox_message.Message;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

class RequestFactory {

    private PreferenceStore preferenceStore;
    private PropertiesRepository propertiesRepository;
    private DeviceInfo deviceInfo;
    private AppState appState;

    RequestFactory(PreferenceStore preferenceStore, PropertiesRepository propertiesRepository,
                   DeviceInfo deviceInfo, AppState appState) {
        this.preferenceStore = preferenceStore;
        this.propertiesRepository = propertiesRepository;
        this.deviceInfo = deviceInfo;
        this.appState = appState;
    }

    @NonNull
    Event createEvent(int eventType, int campaignId, int messageSource, long spentTime) {
        String eventId = UUID.randomUUID().toString();
        String sessionId = eventType == Event.TYPE_RICH_PAGE_CLOSE ? preferenceStore.getSessionId() : null;
        int applicationId = propertiesRepository.readApplicationId();
        // A device uuid not yet stored is sent as an empty string rather than null.
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Event event = new Event();

        // The caller's spent time goes to spentTime, while the event timestamp is always the
        // current clock.
        event.setSpentTime(spentTime);
        event.setEventId(eventId);
        event.setEventType(eventType);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setUuid(uuid);
        // The os code 1 is the same constant used by every builder here that sets an os value.
        event.setOs(1);
        event.setTime(Clock.now());
        return event;
    }

    @NonNull
    Event createScreenEvent(@NonNull String screenName) {
        String eventId = UUID.randomUUID().toString();
        String sessionId = preferenceStore.getSessionId();
        // The stored -1 means no campaign and becomes null, while a stored 42 is sent as 42.
        Integer campaignId = preferenceStore.getCampaignId() != -1 ? preferenceStore.getCampaignId() : null;
        int messageSource = preferenceStore.getMessageSource();
        int applicationId = propertiesRepository.readApplicationId();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.TYPE_SCREEN_NAME);
        event.setScreenName(screenName);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setUuid(uuid);
        event.setOs(1);
        event.setTime(Clock.now());
        return event;
    }

    @NonNull
    Event createActionEvent(@NonNull String key, @NonNull String value) {
        String eventId = UUID.randomUUID().toString();
        String sessionId = preferenceStore.getSessionId();
        Integer campaignId = preferenceStore.getCampaignId() != -1 ? preferenceStore.getCampaignId() : null;
        int messageSource = preferenceStore.getMessageSource();
        int applicationId = propertiesRepository.readApplicationId();
        String deviceId = deviceInfo.getSerial();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.TYPE_ACTION);
        event.setKey(key);
        event.setValue(value);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setDeviceId(deviceId);
        event.setUuid(uuid);
        event.setOs(1);
        event.setTime(Clock.now());
        return event;
    }

    @NonNull
    ReadInboxMessage createReadInboxMessage(int campaignId) {
        // The message to mark as read is identified by campaign id together with the device uuid.
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        ReadInboxMessage inboxMessage = new ReadInboxMessage();
        inboxMessage.setCampaignId(campaignId);
        inboxMessage.setUuid(uuid);
        return inboxMessage;
    }

    @NonNull
    RegisterDevice createRegisterDevice() {
        String token = preferenceStore.getToken();
        String uuid = preferenceStore.getDeviceUuid();
        int applicationId = propertiesRepository.readApplicationId();
        String applicationSecret = propertiesRepository.readApplicationSecret();
        int os = 1;
        int osVersion = deviceInfo.getSdkVersion();
        String deviceId = deviceInfo.getSerial();
        String operatorName = deviceInfo.getOperatorName();
        String operatorCode = deviceInfo.getOperatorCode();
        String networkType = deviceInfo.getNetworkType();
        // Locale text in the form returned by Locale.toString, such as en_US.
        String language = Locale.getDefault().toString();
        // The offset in seconds in effect now, DST included only while it applies; for example,
        // UTC+2 gives 7200 in winter and 10800 in summer.
        int timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        // Read live from AppState, not from the stored idle flag that createSetDeviceOnline
        // maintains.
        boolean isIdle = appState.isIdle();
        int deviceType = deviceInfo.getDeviceType();
        String applicationVersion = appState.getApplicationVersion();
        // The same library version literal appears in createMetadata, so the two must be changed
        // together.
        String libraryVersion = "4.0.5";

        RegisterDevice registerDevice = new RegisterDevice();
        registerDevice.setToken(token);
        registerDevice.setUuid(uuid);
        registerDevice.setApplicationId(applicationId);
        registerDevice.setApplicationSecret(applicationSecret);
        registerDevice.setOs(os);
        registerDevice.setOsVersion(osVersion);
        registerDevice.setDeviceId(deviceId);
        registerDevice.setOperatorName(operatorName);
        registerDevice.setOperatorCode(operatorCode);
        registerDevice.setNetworkType(networkType);
        registerDevice.setLanguage(language);
        registerDevice.setTimezone(timezone);
        registerDevice.setIsIdle(isIdle);
        registerDevice.setDeviceType(deviceType);
        registerDevice.setApplicationVersion(applicationVersion);
        registerDevice.setLibraryVersion(libraryVersion);
        return registerDevice;
    }

    @NonNull
    AddToInbox createAddToInbox(@NonNull BaseAction.MessageData messageData) {
        int action = messageData.getActionType();
        String actionData = messageData.getActionData();
        String title = messageData.getTitle();
        String description = messageData.getBody();
        int campaignId = messageData.getCampaignId();
        int applicationId = propertiesRepository.readApplicationId();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Message message = new Message();
        message.setCampaignId(campaignId);
        message.setAction(action);
        message.setActionData(actionData);
        message.setTitle(title);
        message.setDescription(description);

        AddToInbox addToInbox = new AddToInbox();
        addToInbox.setMessage(message);
        addToInbox.setApplicationId(applicationId);
        addToInbox.setUuid(uuid);
        return addToInbox;
    }

    @NonNull
    DeleteInboxMessage createDeleteInboxMessage(int campaignId) {
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        DeleteInboxMessage inboxMessage = new DeleteInboxMessage();
        inboxMessage.setCampaignId(campaignId);
        inboxMessage.setUuid(uuid);
        return inboxMessage;
    }

    @NonNull
    Event createTagEvent(@NonNull String key, @NonNull String value) {
        String eventId = UUID.randomUUID().toString();
        String sessionId = preferenceStore.getSessionId();
        Integer campaignId = preferenceStore.getCampaignId() != -1 ? preferenceStore.getCampaignId() : null;
        int messageSource = preferenceStore.getMessageSource();
        int applicationId = propertiesRepository.readApplicationId();
        String deviceId = deviceInfo.getSerial();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.TYPE_TAG);
        event.setKey(key);
        event.setValue(value);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setDeviceId(deviceId);
        event.setUuid(uuid);
        event.setOs(1);
        event.setTime(Clock.now());
        return event;
    }

    @NonNull
    SetDeviceOnline createSetDeviceOnline() {
        // Passed through as stored, so it is null if no uuid has been saved.
        String uuid = preferenceStore.getDeviceUuid();
        // The value is compared with and stored as the preference "idle_set".
        boolean idle = appState.isIdle();

        SetDeviceOnline setDeviceOnline = new SetDeviceOnline();
        setDeviceOnline.setUuid(uuid);

        if (preferenceStore.isIdle() != idle) {
            setDeviceOnline.setIdle(idle);
            preferenceStore.setIdle(idle);
        }

        return setDeviceOnline;
    }

    @NonNull
    Event createSessionOpenEvent() {
        String eventId = UUID.randomUUID().toString();
        String sessionId = preferenceStore.getSessionId();
        Integer campaignId = preferenceStore.getCampaignId() != -1 ? preferenceStore.getCampaignId() : null;
        int messageSource = preferenceStore.getMessageSource();
        int applicationId = propertiesRepository.readApplicationId();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";
        // Stamped one unit before now, so the session-open event sorts ahead of events created at
        // the same moment.
        long time = Clock.now() - 1;

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.TYPE_SESSION_OPEN);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setUuid(uuid);
        event.setOs(1);
        event.setTime(time);
        return event;
    }

    @NonNull
    Event createSessionCloseEvent() {
        String eventId = UUID.randomUUID().toString();
        String sessionId = preferenceStore.getSessionId();
        Integer campaignId = preferenceStore.getCampaignId() != -1 ? preferenceStore.getCampaignId() : null;
        int messageSource = preferenceStore.getMessageSource();
        int applicationId = propertiesRepository.readApplicationId();
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        Event event = new Event();
        event.setEventId(eventId);
        event.setEventType(Event.TYPE_SESSION_CLOSE);
        event.setSessionId(sessionId);
        event.setCampaignId(campaignId);
        event.setMessageSource(messageSource);
        event.setApplicationId(applicationId);
        event.setUuid(uuid);
        event.setOs(1);
        event.setTime(Clock.now());
        return event;
    }

    @NonNull
    GetInbox createGetInbox() {
        String uuid = preferenceStore.getDeviceUuid() != null ? preferenceStore.getDeviceUuid() : "";

        GetInbox getInbox = new GetInbox();
        getInbox.setUuid(uuid);
        return getInbox;
    }

    @NonNull
    Metadata createMetadata() {
        String uuid = preferenceStore.getDeviceUuid();
        String token = preferenceStore.getToken();
        int osVersion = deviceInfo.getSdkVersion();
        String operatorName = deviceInfo.getOperatorName();
        String operatorCode = deviceInfo.getOperatorCode();
        String language = Locale.getDefault().toString();
        // Uses the same offset in seconds as createRegisterDevice.
        int timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        String applicationVersion = appState.getApplicationVersion();
        String libraryVersion = "4.0.5";

        Metadata metadata = new Metadata();
        metadata.setUuid(uuid);
        metadata.setToken(token);
        metadata.setOsVersion(osVersion);
        metadata.setOperatorName(operatorName);
        metadata.setOperatorCode(operatorCode);
        metadata.setLanguage(language);
        metadata.setTimezone(timezone);
        metadata.setApplicationVersion(applicationVersion);
        metadata.setLibraryVersion(libraryVersion);
        return metadata;
    }
}
