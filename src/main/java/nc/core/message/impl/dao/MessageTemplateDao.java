/*
 * Spring Data repository for message templates, with a derived lookup by exact name and the custom
 * paged list.
 */
package nc.core.message.impl.dao;

import java.util.UUID;

import nc.core.message.impl.entity.MessageTemplate;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MessageTemplateDao extends JpaRepository<MessageTemplate, UUID>, MessageTemplateDaoCustom {

    MessageTemplate findByName(String templateName);
}
