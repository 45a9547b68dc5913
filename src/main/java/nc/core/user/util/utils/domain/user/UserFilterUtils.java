/*
 * Builds filters for the user service.
 */
package nc.core.user.util.utils.domain.user;

import java.util.List;
import java.util.UUID;

import nc.core.user.util.domain.user.UserFilter;
import nc.core.util.enums.ResourceStatusEnum;

public class UserFilterUtils {
    /**
     * Lists a whole group in one page: page 1 with size Integer.MAX_VALUE, the group UUID set, and
     * status left null.
     */
    public static UserFilter newUserFilter(UUID userGroupUuid) {
        return newUserFilter(1, Integer.MAX_VALUE, null, null, null, null, null, userGroupUuid, null, false, null,
                null);
    }

    /**
     * Copies page, size, status, group and UUID list onto a fresh filter.
     */
    public static UserFilter newUserFilter(int page, int size, ResourceStatusEnum resourceStatus, String freeSearch,
            String firstName, String lastName, String email, UUID userGroupUuid, List<UUID> uuidList,
            boolean skipPermissionCheck, String sortField, String sortOrder) {
        UserFilter filter = new UserFilter();
        filter.setPage(page);
        filter.setSize(size);
        filter.setResourceStatus(resourceStatus);
        filter.setUserGroupUuid(userGroupUuid);
        filter.setUuidList(uuidList);
        return filter;
    }
}
