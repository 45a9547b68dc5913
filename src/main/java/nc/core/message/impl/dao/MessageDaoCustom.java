/*
 * Filtered, paged message lookup that MessageDaoImpl implements and that Spring Data adds to
 * MessageDao.
 */
package nc.core.message.impl.dao;

import nc.core.message.impl.entity.Message;
import nc.core.message.util.domain.message.MessageFilter;
import nc.core.util.exceptions.GeneralException;

import org.springframework.data.domain.Page;

public interface MessageDaoCustom {
    Page<Message> list(MessageFilter filter) throws GeneralException;

}
