/*
 * Factories for StringValue; the copying form builds a fresh, unsaved entity with the same locale
 * and value instead of sharing the row.
 */
package nc.core.baseDb.utils.entity;

import nc.core.baseDb.entity.StringValue;
import nc.core.systemutil.enums.LocaleEnum;

public class StringValueUtils {
    public static StringValue newStringValue(LocaleEnum locale, String value) {
        return new StringValue(locale, value);
    }

    public static StringValue newStringValue(StringValue stringValue) {
        return new StringValue(stringValue.getLocale(), stringValue.getValue());
    }
}
