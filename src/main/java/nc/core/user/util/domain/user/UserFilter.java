/*
 * Query sent to the user service, narrowing by status, group or explicit UUIDs on top of page and
 * size.
 */
package nc.core.user.util.domain.user;

import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import nc.core.systemutil.base.page.BaseFilter;
import nc.core.util.enums.ResourceStatusEnum;

@Getter
@Setter
public class UserFilter extends BaseFilter {
    private ResourceStatusEnum resourceStatus;
    private UUID userGroupUuid;
    private List<UUID> uuidList;
}
