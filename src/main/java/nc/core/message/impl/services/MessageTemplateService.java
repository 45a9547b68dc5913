/*
 * Lists stored message templates one page at a time, narrowed by the given filter.
 */
package nc.core.message.impl.services;

import nc.core.message.util.domain.message.MessageTemplateDetails;
import nc.core.message.util.domain.message.MessageTemplateFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

public interface MessageTemplateService {
    PagedListWithDetails<MessageTemplateDetails> list(MessageTemplateFilter filter);
}
