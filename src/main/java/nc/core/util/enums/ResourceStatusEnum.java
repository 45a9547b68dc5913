/*
 * Status of a user or a notification: NEW or ACTIVE.
 */
package nc.core.util.enums;

public enum ResourceStatusEnum {
    NEW, ACTIVE
}
