/*
 * Lists templates by asking the DAO for one page of entities, then copying name, template and
 * header into details objects.
 */
package nc.core.message.impl.services.impl;

import java.util.stream.Collectors;

import nc.core.message.impl.dao.MessageTemplateDao;
import nc.core.message.impl.entity.MessageTemplate;
import nc.core.message.impl.services.MessageTemplateService;
import nc.core.message.util.domain.message.MessageTemplateDetails;
import nc.core.message.util.domain.message.MessageTemplateFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class MessageTemplateServiceImpl implements MessageTemplateService {

    @Autowired
    private MessageTemplateDao messageTemplateDao;

    @Override
    public PagedListWithDetails<MessageTemplateDetails> list(MessageTemplateFilter filter) {
        Page<MessageTemplate> page = messageTemplateDao.list(filter);
        // size is the requested page size, not the number of rows returned, and total counts all
        // matches. The details constructor takes name, template and header in that order.
        return new PagedListWithDetails<>(page.getSize(), page.getTotalElements(), page.getContent().stream()
                .map(it -> new MessageTemplateDetails(it.getName(), it.getTemplate(), it.getHeader()))
                .collect(Collectors.toList()));
    }
}
