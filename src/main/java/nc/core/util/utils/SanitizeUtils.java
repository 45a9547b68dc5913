/*
 * Cleans HTML with jsoup: relaxed keeps common formatting tags, while none strips every tag and
 * leaves the text.
 */
package nc.core.util.utils;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class SanitizeUtils {
    public static String sanitizeHTML(String html, boolean allowHtml) {
        return Jsoup.clean(html, allowHtml ? Safelist.relaxed() : Safelist.none());
    }
}
