// Stand-in for RongCloud's RongIM (an outside chat service): keeps in memory the conversations started and the receive listener.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;

    private final List<Conversation> mConversations = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static RongIMClient.OnReceiveMessageListener getReceiveMessageListener() {
        return sReceiveMessageListener;
    }

    /**
     * Unlike RongCloud, which opens a chat screen from the context, this stub ignores the context
     * and only moves the conversation to the front of its in-memory list.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        start(Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        start(Conversation.ConversationType.GROUP, groupId, title);
    }

    public List<Conversation> getConversationList() {
        return new ArrayList<>(mConversations);
    }

    private void start(Conversation.ConversationType type, String targetId, String title) {
        for (Iterator<Conversation> it = mConversations.iterator(); it.hasNext(); ) {
            Conversation conversation = it.next();
            if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
                it.remove();
            }
        }
        mConversations.add(0, new Conversation(type, targetId, title));
    }
}
