/*
 * Paged list specialised to message details; its constructor just forwards size, total and items.
 */
package nc.core.message.util.domain.message;

import java.util.List;

import nc.core.systemutil.base.page.PagedListWithDetails;

public class MessageList extends PagedListWithDetails<MessageDetails> {
    public MessageList(int size, long total, List<MessageDetails> list) {
        super(size, total, list);
    }
}
