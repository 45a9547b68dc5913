/*
 * Builds a message filter with only page and size set; every other field keeps its default.
 */
package nc.core.message.util.utils.domain;

import nc.core.message.util.domain.message.MessageFilter;

public class MessageDetailsUtils {
    public static MessageFilter newFilter(int page, int size) {
        MessageFilter filter = new MessageFilter();
        filter.setPage(page);
        filter.setSize(size);
        return filter;
    }
}
