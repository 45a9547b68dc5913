/*
 * Turns a filter's one-based page number into Spring's zero-based page request, so page 1 with
 * size 20 becomes page index 0.
 */
package nc.core.base.utils;

import nc.core.systemutil.base.page.BaseFilter;

import org.springframework.data.domain.PageRequest;

public class PageRequestUtils {
    public static PageRequest newPageRequest(BaseFilter filter) {
        return PageRequest.of(filter.getPage() - 1, filter.getSize());
    }
}
