/*
 * Generic page of results: the requested size, the total number of matches and the items.
 */
package nc.core.systemutil.base.page;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PagedListWithDetails<T> {
    private int size;
    private long total;
    private List<T> list;

    /**
     * Null-safe access: a missing wrapper or missing list gives a new empty list; otherwise the
     * wrapped list itself is returned.
     */
    public static <T> List<T> getList(PagedListWithDetails<T> pagedList) {
        return pagedList == null || pagedList.getList() == null ? new ArrayList<>() : pagedList.getList();
    }
}
