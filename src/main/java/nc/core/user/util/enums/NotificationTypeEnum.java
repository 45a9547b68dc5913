/*
 * Notification channels a user can have: SYSTEM or EMAIL.
 */
package nc.core.user.util.enums;

public enum NotificationTypeEnum {
    SYSTEM, EMAIL
}
