/*
 * Response shape of a message. Subject and text are maps keyed by locale, so JSON shows them as
 * objects with lt and en keys, which the tests read as subject.lt.
 */
package nc.core.message.util.domain.message;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import nc.core.systemutil.domain.SimpleFileDetails;
import nc.core.systemutil.enums.LocaleEnum;

@Data
@AllArgsConstructor
public class MessageDetails {
    private UUID uuid;
    private LocalDateTime createdDate;
    private UUID ownerUuid;
    private UUID senderUuid;
    private Map<LocaleEnum, String> subject;
    private Map<LocaleEnum, String> text;
    private boolean read;
    private boolean important;
    private String type;
    private List<SimpleFileDetails> attachmentList;
}
