/*
 * Lists stored message templates in pages through CustomQuery. The only criterion is an exact name
 * taken from the filter, and the page settings also come from the filter.
 */
package nc.core.message.impl.dao.impl;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.message.impl.dao.MessageTemplateDaoCustom;
import nc.core.message.impl.entity.MessageTemplate;
import nc.core.message.impl.entity.MessageTemplate_;
import nc.core.message.util.domain.message.MessageTemplateFilter;

import org.springframework.data.domain.Page;

public class MessageTemplateDaoImpl extends CustomAbstractDao<MessageTemplate> implements MessageTemplateDaoCustom {

    @Override
    public Page<MessageTemplate> list(MessageTemplateFilter filter) {
        CustomQuery query = new CustomQuery(this, MessageTemplate.class);

        // Name equality is the sole predicate, so a filter with a name returns at most the
        // templates with exactly that name.
        return query.equalValues(MessageTemplate_.name, filter.getName())
                .getPageResult(PageRequestUtils.newPageRequest(filter));
    }
}
