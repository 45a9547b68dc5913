/*
 * Spring Data repository for Message entities, plus the custom filtered list query.
 */
package nc.core.message.impl.dao;

import java.util.UUID;

import nc.core.message.impl.entity.Message;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MessageDao extends JpaRepository<Message, UUID>, MessageDaoCustom {
}
