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
	private static Locpush instance;
	private PropertiesRepository storage;
	private PreferenceStore settingsStore;
	private RegistrationManager credentialsManager;
	private EventTracker eventManager;
	private InboxCenter inboxCenter;
	private NotificationSender notificationSender;
	private ActionDelegate actionDelegate;
	private MessageHandlerFactory notificationHandler;
	private MessageDispatcher delegatedActionHandler;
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
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		this.storage = new PropertiesRepository(context, new Gson());
		String baseUrl = storage.readBaseUrl();

		ApiServiceFactory apiServiceFactory = new ApiServiceFactory(executor, baseUrl, deviceInfo.getOsInfo());
		ResponseHandler responseHandler = new ResponseHandler(apiServiceFactory.createApiService());

		this.settingsStore = new PreferenceStore(context);
		AppState appState = new AppState(context);
		RequestFactory requestFactory = new RequestFactory(settingsStore, storage, deviceInfo, appState);

		EventStore eventStore = new EventStore(context);
		ActionFactory actionFactory = new ActionFactory(context, baseUrl);
		NotificationFactory notificationFactory = new NotificationFactory(context, settingsStore);

		StreamSaver streamSaver = new StreamSaver(context);
		ApiClient apiClient = new ApiClient(responseHandler, requestFactory, eventStore);
		ForegroundTracker foregroundTracker = new ForegroundTracker(context);
		this.credentialsManager = new RegistrationManager(apiClient, settingsStore);
		ConfigLoader configLoader = new ConfigLoader(context, deviceInfo);
		JobScheduler2 configScheduler = configLoader.createScheduler();

		this.eventManager = new EventTracker(executor, foregroundTracker, requestFactory, settingsStore,
											 apiClient, eventStore, configScheduler, credentialsManager);
		this.inboxCenter = new InboxCenter(actionFactory, apiClient, settingsStore);
		this.notificationSender = new NotificationSender(settingsStore, foregroundTracker, eventManager);
		this.actionDelegate = new ActionDelegate();

		AssetDownloader assetDownloader = new AssetDownloader(apiClient, streamSaver);
		Notifier simpleNotifier = new Notifier(context, notificationFactory, assetDownloader, deviceInfo);
		this.notificationHandler = new MessageHandlerFactory(simpleNotifier, inboxCenter, actionFactory);

		LaunchAppAction openAppActionHandler = new LaunchAppAction(context);
		this.delegatedActionHandler = new MessageDispatcher(settingsStore, foregroundTracker,
																actionDelegate, openAppActionHandler);
		this.notificationRouter = new NotificationRouter(context, apiClient);
	}

	@NonNull
	Locpush flush() {
		eventManager.flushEvents();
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
		eventManager.trackAction(key, value);
		return this;
	}

	@NonNull
	public Locpush addScreenName(@Nullable String screenName) {
		if (screenName == null) {
			throw new IllegalArgumentException("Screen name == null");
		}
		eventManager.trackView(screenName);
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
		eventManager.trackCustom(key, value);
		return this;
	}

	@NonNull
	public Locpush associateUuidWithCredentials(@Nullable Credentials credentials) {
		if (credentials == null) {
			throw new IllegalArgumentException("Credentials == null");
		}
		credentialsManager.updateCredentials(credentials);
		return this;
	}

	@NonNull
	Locpush recordEvent(int eventType, int campaignId, int campaignType, long duration) {
		int messageSource = notificationSender.mapType(campaignType);
		eventManager.sendTimedEvent(eventType, campaignId, messageSource, duration);
		return this;
	}

	@NonNull
	Locpush handleNotification(@NonNull MessageData message) {
		BaseAction action = notificationHandler.createHandler(message);
		delegatedActionHandler.handle(action);
		return this;
	}

	@NonNull
	Locpush updateToken(@NonNull String token) {
		settingsStore.setToken(token);
		credentialsManager.register();
		return this;
	}

	@NonNull
	public Locpush delegateActionOpening(boolean delegate) {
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
		BaseAction action = notificationHandler.createHandler(message);
		delegatedActionHandler.process(action);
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
		settingsStore.setSmallIcon(parameters.getSmallIcon());
		settingsStore.setLargeIcon(parameters.getLargeIcon());
		settingsStore.setColor(parameters.getColor());
		settingsStore.setLedColor(parameters.getLedColor());
		return this;
	}

	@MainThread
	public void start() {
		if (!storage.hasPropertiesFile()) {
			throw new RuntimeException("locpush_properties.json must be provided.");
		}
		eventManager.scheduleFlush();
	}

	@MainThread
	@NonNull
	public Locpush subscribeUuid(@Nullable OnUuidChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("OnUuidChangeListener == null");
		}
		String uuid = credentialsManager.getUuid();
		if (uuid == null) {
			credentialsManager.addUuidListener(listener);
			return this;
		}
		listener.onUuidChanged(uuid);
		credentialsManager.addUuidListener(listener);
		return this;
	}

	@NonNull
	public Locpush triggerDelegatedAction() {
		delegatedActionHandler.cancelCurrent();
		return this;
	}

	public void unsubscribeUuid(@Nullable OnUuidChangeListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException("OnUuidChangeListener == null");
		}
		credentialsManager.removeUuidListener(listener);
	}
}
