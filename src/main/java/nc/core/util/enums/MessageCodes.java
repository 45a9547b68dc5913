/*
 * Error codes carried by GeneralException and returned in error bodies.
 */
package nc.core.util.enums;

public enum MessageCodes {
    GEN_IncorrectParameterValue, GEN_ResourceNotFound
}
