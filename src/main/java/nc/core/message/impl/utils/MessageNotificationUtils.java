/*
 * Builds a notification entity from all its fields. The key is set afterwards because the Lombok
 * constructor covers only the class's own fields, not the inherited uuid.
 */
package nc.core.message.impl.utils;

import java.time.LocalDateTime;
import java.util.UUID;

import nc.core.message.impl.entity.MessageNotification;
import nc.core.user.util.enums.NotificationTypeEnum;
import nc.core.util.enums.ResourceStatusEnum;

public class MessageNotificationUtils {
    public static MessageNotification newEntity(UUID uuid, ResourceStatusEnum resourceStatus,
            NotificationTypeEnum notificationType, String recipient, LocalDateTime sentDate, String error) {
        MessageNotification entity = new MessageNotification(resourceStatus, notificationType, recipient, sentDate,
                error);
        entity.setUuid(uuid);
        return entity;
    }
}
