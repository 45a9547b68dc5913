/*
 * Maps between Message entities and their API details. Building an entity rearranges the arguments
 * into Message's field order and then sets the key. toDetails flattens each per-locale string list
 * into a locale-to-text map and each attachment into file details.
 */
package nc.core.message.impl.utils;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.SimpleFile;
import nc.core.baseDb.entity.StringValue;
import nc.core.message.impl.entity.Message;
import nc.core.message.impl.entity.MessageNotification;
import nc.core.message.util.domain.message.MessageDetails;
import nc.core.systemutil.domain.SimpleFileDetails;
import nc.core.systemutil.enums.LocaleEnum;

import org.springframework.stereotype.Component;

@Component
public class MessageUtils {
    /**
     * The parameter order differs from Message's field order, so callers must follow this
     * signature, not the entity's.
     */
    public static Message newEntity(UUID uuid, UUID ownerUuid, List<StringValue> subject, boolean read,
            List<StringValue> text, List<MessageNotification> notificationList, String type, boolean important,
            List<SimpleFile> attachmentList, UUID senderUuid) {
        Message entity = new Message(ownerUuid, senderUuid, subject, text, read, important, type, notificationList,
                attachmentList);
        entity.setUuid(uuid);
        return entity;
    }

    public MessageDetails toDetails(Message entity, int viewType) {
        return new MessageDetails(entity.getUuid(), entity.getCreatedDate(), entity.getOwnerUuid(),
                entity.getSenderUuid(), toMap(entity.getSubject()), toMap(entity.getText()), entity.isRead(),
                entity.isImportant(), entity.getType(), entity.getAttachmentList().stream()
                        .map(it -> new SimpleFileDetails(it.getFileUuid(), it.getName())).collect(Collectors.toList()));
    }

    public List<MessageDetails> toDetailsList(List<Message> list, int viewType) {
        return list.stream().map(it -> toDetails(it, viewType)).collect(Collectors.toList());
    }

    /**
     * An EnumMap iterates in declaration order (lt, en), and a repeated locale keeps its last
     * value. Example: [en=Note, lt=Pranesimas] becomes {lt=Pranesimas, en=Note}.
     */
    private static Map<LocaleEnum, String> toMap(List<StringValue> list) {
        Map<LocaleEnum, String> map = new EnumMap<>(LocaleEnum.class);
        list.forEach(it -> map.put(it.getLocale(), it.getValue()));
        return map;
    }
}
