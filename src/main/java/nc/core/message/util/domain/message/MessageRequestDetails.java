/*
 * Request to send one message: either a plain subject and body or a template name with parameters,
 * addressed to listed users and to user groups.
 */
package nc.core.message.util.domain.message;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Data;
import nc.core.systemutil.domain.SimpleFileDetails;

@Data
public class MessageRequestDetails {
    private String subject;
    private String body;
    private String templateName;
    private Map<String, Object> params;
    private List<UUID> receiverUuidList;
    private List<UUID> userGroupUuidList;
    private String type;
    private boolean important;
    private List<SimpleFileDetails> attachmentList;
}
