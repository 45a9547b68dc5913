/*
 * Creates a template filter and sets page, size and name on it.
 */
package nc.core.message.util.utils.domain;

import java.util.List;
import java.util.UUID;

import nc.core.message.util.domain.message.MessageTemplateFilter;

public class MessageTemplateDetailsUtils {
    public static MessageTemplateFilter newFilter(int page, int size, List<UUID> uuidList, String freeSearch,
            String name) {
        MessageTemplateFilter filter = new MessageTemplateFilter();
        filter.setPage(page);
        filter.setSize(size);
        filter.setName(name);
        return filter;
    }
}
