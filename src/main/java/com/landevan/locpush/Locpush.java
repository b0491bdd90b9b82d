/*
 * Singleton entry point that builds the SDK's object graph once from the application context, then
 * routes public calls and internal message callbacks to that graph. Tracking calls go to
 * EventTracker, credentials and uuid listeners to RegistrationManager, and incoming messages
 * through MessageHandlerFactory into MessageDispatcher. Notification settings go into
 * PreferenceStore. Public methods that take objects reject null with IllegalArgumentException, and
 * most methods return this for chaining. start must run on the main thread and needs
 * locpush_properties.json before it schedules the event flush.
 */
package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.BaseAction.MessageData;
import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Locpush {
	/**
	 * Created lazily by with and never cleared by this class; every field below is assigned once
	 * in the constructor.
	 */
	private static Locpush instance;
	private PropertiesRepository propertiesRepository;
	private PreferenceStore settingsStore;
	private RegistrationManager registrationManager;
	private EventTracker eventTracker;
	private InboxCenter inboxCenter;
	private NotificationSender notificationSender;
	private ActionDelegate actionDelegate;
	private MessageHandlerFactory messageHandlerFactory;
	private MessageDispatcher messageDispatcher;
	private NotificationRouter notificationRouter;

	@NonNull
	public static synchronized Locpush with(@Nullable Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context == null");
		}
		if (instance == null) {
			instance = new Locpush(context.getApplicationContext());
		}
		return instance;
	}

	private Locpush(@NonNull Context context) {
		// This one single-thread scheduled executor is handed to both ApiServiceFactory and
		// EventTracker.
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		this.propertiesRepository = new PropertiesRepository(context, new Gson());
		// The base URL is read once here and given to both ApiServiceFactory and ActionFactory.
		String baseUrl = propertiesRepository.readBaseUrl();

		ApiServiceFactory apiServiceFactory = new ApiServiceFactory(executor, baseUrl, deviceInfo.getOsInfo());
		ResponseHandler responseHandler = new ResponseHandler(apiServiceFactory.createApiService());

		this.settingsStore = new PreferenceStore(context);
		AppState appState = new AppState(context);
		RequestFactory requestFactory = new RequestFactory(settingsStore, propertiesRepository, deviceInfo, appState);

		EventStore eventStore = new EventStore(context);
		ActionFactory actionFactory = new ActionFactory(context, baseUrl);
		NotificationFactory notificationFactory = new NotificationFactory(context, settingsStore);

		StreamSaver streamSaver = new StreamSaver(context);
		ApiClient apiClient = new ApiClient(responseHandler, requestFactory, eventStore);
		ForegroundTracker foregroundTracker = new ForegroundTracker(context);
		this.registrationManager = new RegistrationManager(apiClient, settingsStore);
		ConfigLoader configLoader = new ConfigLoader(context, deviceInfo);
		// ConfigLoader picks the Scheduler implementation; JobSchedulerHelper is one class that
		// implements it.
		Scheduler scheduler = configLoader.createScheduler();

		// Construction order follows dependencies: each object is built only after every object
		// passed into it.
		this.eventTracker = new EventTracker(executor, foregroundTracker, requestFactory, settingsStore,
											 apiClient, eventStore, scheduler, registrationManager);
		this.inboxCenter = new InboxCenter(actionFactory, apiClient, settingsStore);
		this.notificationSender = new NotificationSender(settingsStore, foregroundTracker, eventTracker);
		this.actionDelegate = new ActionDelegate();

		AssetDownloader assetDownloader = new AssetDownloader(apiClient, streamSaver);
		Notifier notifier = new Notifier(context, notificationFactory, assetDownloader, deviceInfo);
		this.messageHandlerFactory = new MessageHandlerFactory(notifier, inboxCenter, actionFactory);

		LaunchAppAction launchAppAction = new LaunchAppAction(context);
		this.messageDispatcher = new MessageDispatcher(settingsStore, foregroundTracker,
																actionDelegate, launchAppAction);
		this.notificationRouter = new NotificationRouter(context, apiClient);
	}

	@NonNull
	Locpush flush() {
		// Package-private hook that forces pending events out through EventTracker.flushEvents.
		eventTracker.flushEvents();
		return this;
	}

	@NonNull
	public Locpush addAction(@Nullable String key, @Nullable String value) {
		if (key == null) {
			throw new IllegalArgumentException("Event key == null");
		}
		if (value == null) {
			throw new IllegalArgumentException("Event value == null");
		}
		eventTracker.trackAction(key, value);
		return this;
	}

	@NonNull
	public Locpush addScreenName(@Nullable String screenName) {
		if (screenName == null) {
			throw new IllegalArgumentException("Screen name == null");
		}
		eventTracker.trackView(screenName);
		return this;
	}

	@NonNull
	public Locpush addTag(@Nullable String key, @Nullable String value) {
		if (key == null) {
			throw new IllegalArgumentException("Tag key == null");
		}
		if (value == null) {
			throw new IllegalArgumentException("Tag value == null");
		}
		eventTracker.trackTag(key, value);
		return this;
	}

	@NonNull
	public Locpush associateUuidWithCredentials(@Nullable Credentials credentials) {
		if (credentials == null) {
			throw new IllegalArgumentException("Credentials == null");
		}
		registrationManager.updateCredentials(credentials);
		return this;
	}

	@NonNull
	Locpush recordEvent(int eventType, int campaignId, int messageType, long duration) {
		// The raw message type is mapped to a source first: messageType 1 becomes source 2, and an
		// unknown type becomes 0.
		int messageSource = notificationSender.mapType(messageType);
		eventTracker.sendTimedEvent(eventType, campaignId, messageSource, duration);
		return this;
	}

	@NonNull
	Locpush handleNotification(@NonNull MessageData message) {
		// Builds a BaseAction from the message and hands it to MessageDispatcher.handle;
		// displayNotification builds the action the same way but calls process.
		BaseAction action = messageHandlerFactory.createHandler(message);
		messageDispatcher.handle(action);
		return this;
	}

	@NonNull
	Locpush updateToken(@NonNull String token) {
		// The token is saved before register runs; register takes no arguments, so the store is
		// where it can find the new value.
		settingsStore.setToken(token);
		registrationManager.register();
		return this;
	}

	@NonNull
	public Locpush delegateActionOpening(boolean delegate) {
		// The flag lives in the ActionDelegate that MessageDispatcher also holds;
		// triggerDelegatedAction later runs what the dispatcher kept pending.
		actionDelegate.setFlag(delegate);
		return this;
	}

	@NonNull
	Locpush processMessage(@NonNull MessageData message) {
		notificationSender.handleMessage(message);
		return this;
	}

	@NonNull
	Locpush displayNotification(@NonNull MessageData message) {
		BaseAction action = messageHandlerFactory.createHandler(message);
		messageDispatcher.process(action);
		return this;
	}

	@NonNull
	Locpush handleMessageAction(@NonNull MessageData message) {
		notificationRouter.handleAction(message);
		return this;
	}

	@NonNull
	public InboxCenter getInboxCenter() {
		return inboxCenter;
	}

	@NonNull
	public Locpush interceptNotifications(boolean intercept) {
		settingsStore.setInterceptNotification(intercept);
		return this;
	}

	@NonNull
	public Locpush setNotificationParams(@Nullable NotificationParams parameters) {
		if (parameters == null) {
			throw new IllegalArgumentException("NotificationParams == null");
		}
		// Each resource id is copied into the store, and a value never set on the builder arrives
		// as 0.
		settingsStore.setSmallIcon(parameters.getSmallIcon());
		settingsStore.setLargeIcon(parameters.getLargeIcon());
		settingsStore.setColor(parameters.getColor());
		settingsStore.setLedColor(parameters.getLedColor());
		return this;
	}

	@MainThread
	public void start() {
		// Throws before anything is scheduled when the properties file is absent.
		if (!propertiesRepository.hasPropertiesFile()) {
			throw new RuntimeException("locpush_properties.json must be provided.");
		}
		eventTracker.scheduleFlush();
	}

	@MainThread
	@NonNull
	public Locpush subscribeUuid(@Nullable OnUuidChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("OnUuidChangeListener == null");
		}
		// If a uuid is already known, the listener is called at once with it and then registered,
		// so it sees the current value and later changes. With no uuid yet, the listener is only
		// registered.
		String uuid = registrationManager.getUuid();
		if (uuid == null) {
			registrationManager.addUuidListener(listener);
			return this;
		}
		listener.onUuidChanged(uuid);
		registrationManager.addUuidListener(listener);
		return this;
	}

	@NonNull
	public Locpush triggerDelegatedAction() {
		messageDispatcher.runPending();
		return this;
	}

	public void unsubscribeUuid(@Nullable OnUuidChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("OnUuidChangeListener == null");
		}
		// Removing a listener that was never added is passed straight to RegistrationManager.
		registrationManager.removeUuidListener(listener);
	}
}
