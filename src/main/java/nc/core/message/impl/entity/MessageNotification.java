/*
 * Entity recording one notification for a message: its status, channel type, recipient, send time
 * and any error text, with both enums stored by name.
 */
package nc.core.message.impl.entity;

import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import nc.core.baseDb.entity.Resource;
import nc.core.user.util.enums.NotificationTypeEnum;
import nc.core.util.enums.ResourceStatusEnum;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class MessageNotification extends Resource {
    @Enumerated(EnumType.STRING)
    private ResourceStatusEnum resourceStatus;
    @Enumerated(EnumType.STRING)
    private NotificationTypeEnum notificationType;
    /**
     * The all-arguments constructor follows this field order, which MessageNotificationUtils
     * depends on.
     */
    private String recipient;
    private LocalDateTime sentDate;
    private String error;
}
