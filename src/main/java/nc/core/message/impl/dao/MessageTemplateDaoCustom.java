/*
 * Paged template lookup by filter, implemented in MessageTemplateDaoImpl and added to
 * MessageTemplateDao.
 */
package nc.core.message.impl.dao;

import nc.core.message.impl.entity.MessageTemplate;
import nc.core.message.util.domain.message.MessageTemplateFilter;

import org.springframework.data.domain.Page;

public interface MessageTemplateDaoCustom {

    Page<MessageTemplate> list(MessageTemplateFilter filter);
}
