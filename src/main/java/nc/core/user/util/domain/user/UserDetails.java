/*
 * A user as returned by the user service: its UUID and the notification types listed for it.
 */
package nc.core.user.util.domain.user;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import nc.core.user.util.enums.NotificationTypeEnum;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserDetails {
    private UUID uuid;
    private List<NotificationTypeEnum> notificationTypeEnumList;
}
