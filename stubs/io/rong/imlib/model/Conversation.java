// Stand-in for RongCloud's Conversation: one chat started in the IM stand-in (type, target and title).
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only PRIVATE and GROUP exist here; RongCloud's ConversationType also has others, such as
     * CHATROOM.
     */
    public enum ConversationType { PRIVATE, GROUP }

    private final ConversationType conversationType;
    private final String targetId;
    private final String conversationTitle;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
