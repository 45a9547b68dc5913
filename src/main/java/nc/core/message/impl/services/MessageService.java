/*
 * Message operations that the controller delegates to.
 */
package nc.core.message.impl.services;

import java.util.List;
import java.util.UUID;

import nc.core.message.util.domain.message.MessageDetails;
import nc.core.message.util.domain.message.MessageFilter;
import nc.core.message.util.domain.message.MessageList;
import nc.core.message.util.domain.message.MessageRequestDetails;

public interface MessageService {
    /**
     * The tests expect the caller's unread count to drop by one for each message marked read.
     */
    void messagesRead(List<UUID> uuidList);

    MessageList list(MessageFilter filter);

    Integer messageUnreadCount();

    /**
     * The tests expect one details object for each created message, which means one per distinct
     * receiver.
     */
    List<MessageDetails> sendMessageList(List<MessageRequestDetails> list, boolean allowHtml, boolean sendForActive);

    MessageDetails get(UUID uuid, int viewType);

    void delete(MessageFilter filter);
}
