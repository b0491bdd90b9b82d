/*
 * Gson result of the inbox request: the message list under inbox plus summary, unread and read
 * counts. Missing counts stay 0, and a missing inbox key leaves getInboxList returning null rather
 * than an empty list.
 */
package com.landevan.locpush.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInboxResponse {
    @Expose
    @SerializedName("inbox")
    private List<InboxMessage> inboxList;
    @Expose
    @SerializedName("summary")
    private int summary;
    @Expose
    @SerializedName("unread")
    private int unread;
    @Expose
    @SerializedName("read")
    private int read;

    public GetInboxResponse() {
    }

    public List<InboxMessage> getInboxList() {
        return inboxList;
    }

    public int getRead() {
        return read;
    }

    public int getSummary() {
        return summary;
    }

    public int getUnread() {
        return unread;
    }
}
