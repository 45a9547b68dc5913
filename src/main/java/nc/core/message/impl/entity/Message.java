/*
 * Entity for one stored message copy, holding per-locale subject and text, flags, attachments and
 * notification records. Every child collection cascades all operations, so saving or deleting a
 * message does the same to its children.
 */
package nc.core.message.impl.entity;

import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToMany;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import nc.core.baseDb.entity.Resource;
import nc.core.baseDb.entity.SimpleFile;
import nc.core.baseDb.entity.StringValue;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Message extends Resource {
    /**
     * Field order defines the Lombok all-arguments constructor. Neighbouring fields share types
     * (two UUIDs, two lists, two booleans), so reordering them would silently swap values.
     */
    private UUID ownerUuid;
    private UUID senderUuid;
    @OneToMany(cascade = CascadeType.ALL)
    private List<StringValue> subject;
    @OneToMany(cascade = CascadeType.ALL)
    private List<StringValue> text;
    private boolean read;
    private boolean important;
    private String type;
    @OneToMany(cascade = CascadeType.ALL)
    private List<MessageNotification> notificationList;
    @OneToMany(cascade = CascadeType.ALL)
    private List<SimpleFile> attachmentList;
}
