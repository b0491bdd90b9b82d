/*
 * Exposes the server-side inbox. Each public operation rejects null arguments and skips the server
 * when PreferenceStore has no device UUID, returning a do-nothing Cancelable. Otherwise it calls
 * ApiClient with a callback that forwards success or failure to the caller's callback, and it
 * returns a method reference to the request object's cancel. addToInbox and markRead are
 * package-internal calls whose outcome no caller sees. A successful addToInbox posts a
 * notification to the single registered listener on the main thread. readMessage also runs the
 * message's action through ActionFactory first.
 */
package com.landevan.locpush;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.landevan.locpush.BaseAction.MessageData;
import com.landevan.locpush.model.response.GetInboxResponse;
import com.landevan.locpush.model.response.InboxMessage;

import java.util.List;

public class InboxCenter {

    /**
     * Shared Cancelable returned whenever no device UUID exists. Cancelling it does nothing, since
     * no request was made.
     */
    private Cancelable noOpCancelable = InboxCenter::noOp;

    /**
     * The single registered listener, or null when none is set. It is read both on the caller's
     * thread and later on the main thread.
     */
    private OnNewInboxMessageGetListener listener;
    private ActionFactory actionFactory;
    private ApiClient apiClient;
    private PreferenceStore preferenceStore;

    InboxCenter(@NonNull ActionFactory actionFactory,
                @NonNull ApiClient apiClient,
                @NonNull PreferenceStore preferenceStore) {

        this.actionFactory = actionFactory;
        this.apiClient = apiClient;
        this.preferenceStore = preferenceStore;

    }

    private void notifyListener(){
        // The listener may have been removed before the posted call runs
        OnNewInboxMessageGetListener current = listener;
        if (current != null) {
            current.onNewInboxGot();
        }
    }

    /**
     * Posting to the main looper makes the listener run on the main thread whichever thread the
     * ApiClient callback arrives on. The early null check only avoids a needless post.
     */
    void dispatchNewInbox(){
        if (listener == null){
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> notifyListener());
    }

    /**
     * Reports a campaign as read without passing the outcome anywhere. Both callback methods are
     * empty and the returned request object is discarded.
     */
    void markRead(int campaignId){
        if (preferenceStore.getDeviceUuid() == null) {
            return;
        }
        apiClient.markAsRead(campaignId, new VoidCallback() {
            @Override public void onSuccess() {}
            @Override public void onFailure() {}
        });
    }

    /**
     * Uploads a received message to the inbox. Only success leads to dispatchNewInbox, and a
     * failure is dropped silently.
     */
    void addToInbox(@NonNull MessageData messageData){
        if (preferenceStore.getDeviceUuid() == null) {
            return;
        }
        apiClient.addToInbox(messageData, new VoidCallback() {
            @Override
            public void onSuccess() {
                dispatchNewInbox();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Set the listener which deliver new inbox callback if has.
     * Listener must be non null.
     */
    public void setOnNewInboxMessageGetListener(@Nullable OnNewInboxMessageGetListener listener) {
        // Only one listener is kept, and a new one replaces the previous. Null is rejected rather
        // than treated as removal, which is done through removeOnNewInboxMessageGetListener
        // instead.
        if (listener == null) {
            throw new IllegalArgumentException("OnNewInboxMessageGetListener == null");
        }
        this.listener = listener;
    }

    public void removeOnNewInboxMessageGetListener() {
        this.listener = null;
    }

    /**
     * Get all InboxMessages.
     * Callback must be non-null
     */
    @MainThread
    public Cancelable getInbox(@Nullable GetInboxCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("GetInboxCallback == null");
        }

        if (preferenceStore.getDeviceUuid() == null) {
            return noOpCancelable;
        }
        // The receiver of ::cancel is evaluated here, so apiClient.getInbox is called immediately
        // and the returned Cancelable forwards cancel to the object it returned.
        return apiClient.getInbox(new ResultCallback<GetInboxResponse>() {
            @Override
            public void onSuccess(@NonNull GetInboxResponse response) {
                List<InboxMessage> inboxMessages = response.getInboxList();
                // The summary, unread and read counts are passed through from the response
                // unchanged, together with its message list.
                callback.onInboxGot(response.getSummary(), response.getUnread(), response.getRead(),inboxMessages);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        })::cancel;
    }

    @MainThread
    public Cancelable deleteMessage(@Nullable InboxMessage inboxMessage,
                                    @Nullable DeleteInboxMessageCallback callback) {
        if (inboxMessage == null) {
            throw new IllegalArgumentException("InboxMessage == null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("DeleteInboxMessageCallback == null");
        }
        if (preferenceStore.getDeviceUuid() == null) {
            return noOpCancelable;
        }
        int campaignId = inboxMessage.getCampaignId();
        // Only the message's campaign ID is sent. The caller's callback receives no data, just
        // success or failure.
        return apiClient.deleteInboxMessage(campaignId, new VoidCallback() {
            @Override
            public void onSuccess() {
                callback.onInboxMessageDeleted();
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        })::cancel;
    }

    @MainThread
    public Cancelable readMessage(@Nullable InboxMessage inboxMessage,
                                  @Nullable ReadInboxMessageCallback callback) {
        if (inboxMessage == null) {
            throw new IllegalArgumentException("InboxMessage == null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("ReadInboxMessageCallback == null");
        }

        // Runs the message's action before the UUID check, so it runs even when no server call
        // follows.
        MessageData messageData = new MessageData(inboxMessage.getData());
        actionFactory.createAction(messageData).run();
        if (preferenceStore.getDeviceUuid() == null) {
            return noOpCancelable;
        }
        int campaignId = inboxMessage.getCampaignId();
        // Uses the same ApiClient call as markRead, but here the outcome reaches the caller's
        // callback.
        return apiClient.markAsRead(campaignId, new VoidCallback() {
            @Override
            public void onSuccess() {
                callback.onInboxMessageRead();
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        })::cancel;
    }

    private static void noOp() {
    }

    /**
     * Fired when inbox retrieved
     */
    public interface GetInboxCallback {
        void onInboxGot(int summary, int unread, int read,@NonNull List<InboxMessage> inboxMessages);

        void onFailure();
    }

    /**
     * Fired when inbox message delete attempt finished
     */
    public interface DeleteInboxMessageCallback {
        void onInboxMessageDeleted();

        void onFailure();
    }

    /**
     * Fired when inbox message read attempt finished
     */
    public interface ReadInboxMessageCallback {
        void onInboxMessageRead();

        void onFailure();
    }

    /**
     * Listener which dispatch new inbox callback from the server
     */
    public interface OnNewInboxMessageGetListener{
        void onNewInboxGot();
    }

}
