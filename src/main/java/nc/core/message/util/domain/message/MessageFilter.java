/*
 * Request filter for listing, counting or deleting messages, adding search text, UUIDs, a date
 * range and optional flags to the inherited page and size.
 */
package nc.core.message.util.domain.message;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import nc.core.systemutil.base.page.BaseFilter;

@Getter
@Setter
public class MessageFilter extends BaseFilter {
    private String freeSearch;
    private String text;
    private String subject;
    private List<UUID> uuidList;
    private UUID userUuid;
    private LocalDateTime dateReceivedFrom;
    private LocalDateTime dateReceivedTo;
    /**
     * Boxed, so unlike the primitive fields these can be left null.
     */
    private Boolean read;
    private Boolean important;
    private String type;
    private int viewType;
    // Set by the service's own callers, never by a request
    @JsonIgnore
    private boolean skipPermissionCheck;
}
