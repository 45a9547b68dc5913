/*
 * Supported locales; their names are stored in the database and used as JSON keys.
 */
package nc.core.systemutil.enums;

public enum LocaleEnum {
    lt, en
}
