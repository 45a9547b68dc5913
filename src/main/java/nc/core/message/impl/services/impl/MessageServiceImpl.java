/*
 * Stores and serves users' messages and creates new ones, either from plain subject and body text
 * or from stored FreeMarker templates rendered per locale. sendMessageList validates each request
 * and builds its localized subject and body values. It then gathers receivers from explicit uuids
 * plus members of user groups fetched through UserFeignService, and saves one Message per
 * receiver. Reads go through MessageDao and are converted to details by MessageUtils. list limits
 * its results to the authenticated user unless the filter asks to skip the permission check.
 */
package nc.core.message.impl.services.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nc.core.base.services.impl.AbstractServiceImpl;
import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.entity.StringValue;
import nc.core.baseDb.services.PermissionService;
import nc.core.baseDb.utils.entity.SimpleFileUtils;
import nc.core.baseDb.utils.entity.StringValueUtils;
import nc.core.message.impl.dao.MessageDao;
import nc.core.message.impl.entity.Message;
import nc.core.message.impl.entity.MessageNotification;
import nc.core.message.impl.services.MessageService;
import nc.core.message.impl.services.MessageTemplateService;
import nc.core.message.impl.services.MessageTransformationService;
import nc.core.message.impl.utils.MessageNotificationUtils;
import nc.core.message.impl.utils.MessageUtils;
import nc.core.message.util.domain.message.MessageDetails;
import nc.core.message.util.domain.message.MessageFilter;
import nc.core.message.util.domain.message.MessageList;
import nc.core.message.util.domain.message.MessageRequestDetails;
import nc.core.message.util.domain.message.MessageTemplateDetails;
import nc.core.message.util.domain.message.MessageTemplateFilter;
import nc.core.message.util.utils.domain.MessageDetailsUtils;
import nc.core.message.util.utils.domain.MessageTemplateDetailsUtils;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.systemutil.services.TimeService;
import nc.core.user.util.domain.user.UserDetails;
import nc.core.user.util.domain.user.UserFilter;
import nc.core.user.util.enums.NotificationTypeEnum;
import nc.core.user.util.services.feign.UserFeignService;
import nc.core.user.util.utils.domain.user.UserFilterUtils;
import nc.core.util.configs.AuthenticationToken;
import nc.core.util.enums.MessageCodes;
import nc.core.util.enums.ResourceStatusEnum;
import nc.core.util.exceptions.GeneralException;
import nc.core.util.utils.SanitizeUtils;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@TransactionalForThrowable
public class MessageServiceImpl extends AbstractServiceImpl implements MessageService {

    @Autowired
    private MessageDao messageDao;
    @Autowired
    private MessageTransformationService messageTransformationService;
    @Autowired
    private UserFeignService userService;
    @Autowired
    private PermissionService permissionService;
    @Autowired
    private AuthenticationToken authenticationToken;
    @Autowired
    private TimeService timeService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private MessageUtils messageUtils;

    protected MessageServiceImpl() {
    }

    /**
     * Sets only five collaborators; userService, messageTemplateService and messageUtils stay
     * unset. An instance built this way alone can't run list, get or sendMessageList.
     */
    public MessageServiceImpl(MessageDao messageDao, MessageTransformationService messageTransformationService,
            PermissionService permissionService, AuthenticationToken authenticationToken, TimeService timeService) {
        this.messageDao = messageDao;
        this.messageTransformationService = messageTransformationService;
        this.permissionService = permissionService;
        this.authenticationToken = authenticationToken;
        this.timeService = timeService;
    }

    /**
     * Marks every found message as read. Uuids with no stored message are ignored, because
     * findAllById returns only the entities it finds.
     */
    @Override
    public void messagesRead(List<UUID> uuidList) {
        List<Message> list = messageDao.findAllById(uuidList);
        list.forEach(it -> it.setRead(true));
        messageDao.saveAll(list);
    }

    @Override
    public MessageList list(MessageFilter filter) {
        // Unless the filter skips the permission check, any owner given in the filter is
        // overwritten with the authenticated user, so only that user's messages are listed.
        if (!filter.isSkipPermissionCheck()) {
            filter.setUserUuid(authenticationToken.getUserUuid());
        }
        Page<Message> page = messageDao.list(filter);

        // The first value is the requested page size, not the number of messages returned.
        return new MessageList(page.getSize(), page.getTotalElements(),
                messageUtils.toDetailsList(page.getContent(), filter.getViewType()));
    }

    @Override
    public Integer messageUnreadCount() {
        UUID receiverUuid = this.authenticationToken.getUserUuid();
        // Only getTotalElements of the result is used; the page content is discarded.
        MessageFilter filter = MessageDetailsUtils.newFilter(1, 1);
        filter.setUserUuid(receiverUuid);
        filter.setRead(false);

        Page<Message> messagePage = messageDao.list(filter);
        return (int) messagePage.getTotalElements();
    }

    /**
     * Each request is handled on its own: the message texts are built, receivers are resolved, and
     * one message is saved per receiver. The details of all saved messages are returned in request
     * order.
     */
    @Override
    public List<MessageDetails> sendMessageList(List<MessageRequestDetails> list, boolean allowHtml,
            boolean sendForActive) {
        List<MessageDetails> detailsList = new ArrayList<>();

        list.forEach(request -> {
            // A request counts as plain if it has either a subject or a body; validate then
            // requires both.
            boolean plainSubjectBodyMessage = request.getBody() != null || request.getSubject() != null;
            List<Message> messageList = new ArrayList<>();
            List<StringValue> subjectList = new ArrayList<>();
            List<StringValue> bodyList = new ArrayList<>();
            LocaleEnum[] localeEnums = LocaleEnum.values();

            validate(request, plainSubjectBodyMessage, allowHtml);
            if (plainSubjectBodyMessage) {
                // Plain messages get a single subject value and a single body value, both under
                // the lt locale.
                subjectList.add(StringValueUtils.newStringValue(LocaleEnum.lt, request.getSubject()));
                bodyList.add(StringValueUtils.newStringValue(LocaleEnum.lt, request.getBody()));
            } else {
                // Loads every template in one page of Integer.MAX_VALUE size for each request and
                // indexes them by name. Collectors.toMap throws IllegalStateException if two
                // templates share a name.
                MessageTemplateFilter templateFilter = MessageTemplateDetailsUtils.newFilter(1, Integer.MAX_VALUE, null, null, null);
                List<MessageTemplateDetails> templateList = PagedListWithDetails.getList(messageTemplateService.list(templateFilter));
                Map<String, MessageTemplateDetails> templateMapByName = templateList.stream()
                        .collect(Collectors.toMap(MessageTemplateDetails::getName, Function.identity()));

                String templateName = request.getTemplateName();
                // Keeps only the locales for which a template named as the template name, an
                // underscore, the locale and ".ftl" exists. Locales without such a template get no
                // subject or body value.
                List<LocaleEnum> localeEnumList = Stream.of(localeEnums).filter(localeEnum -> {
                    String templateNameLocalized = String.format("%s_%s.ftl", templateName, localeEnum);
                    return templateMapByName.containsKey(templateNameLocalized);
                }).collect(Collectors.toList());

                // Each body value is rendered by messageTransformationService from the localized
                // template and the request params.
                bodyList.addAll(localeEnumList.stream().map(localeEnum -> {
                    String templateNameLocalized = String.format("%s_%s.ftl", templateName, localeEnum);
                    return StringValueUtils.newStringValue(localeEnum,
                            messageTransformationService.transform(templateNameLocalized, request.getParams()));
                }).collect(Collectors.toList()));

                // Subjects are the stored template headers, taken as they are; the params are not
                // applied to them.
                subjectList.addAll(localeEnumList.stream().map(localeEnum -> {
                    String templateNameLocalized = String.format("%s_%s.ftl", templateName, localeEnum);
                    MessageTemplateDetails messageTemplateDetails = templateMapByName.get(templateNameLocalized);
                    return StringValueUtils.newStringValue(localeEnum, messageTemplateDetails.getHeader());
                }).collect(Collectors.toList()));
            }

            // The set merges explicit receivers with group members, so a user named in both gets a
            // single message; a null receiver list counts as empty.
            HashSet<UUID> receiverUUIDSet = new HashSet<>(ObjectUtils.defaultIfNull(request.getReceiverUuidList(), new ArrayList<>()));

            List<UUID> userGroupUuidList = request.getUserGroupUuidList();
            if (!CollectionUtils.isEmpty(userGroupUuidList)) {
                userGroupUuidList = userGroupUuidList.stream().filter(Objects::nonNull).collect(Collectors.toList());
                for (int i = 0; i < userGroupUuidList.size(); i++) {
                    UUID userGroupUuid = userGroupUuidList.get(i);
                    UserFilter userFilter = UserFilterUtils.newUserFilter(userGroupUuid);
                    // With sendForActive set, the group member lookup asks only for ACTIVE users.
                    if (sendForActive) {
                        userFilter.setResourceStatus(ResourceStatusEnum.ACTIVE);
                    }
                    List<UUID> userUuidList = PagedListWithDetails.getList(userService.list(userFilter)).stream()
                            .map(UserDetails::getUuid).collect(Collectors.toList());
                    receiverUUIDSet.addAll(userUuidList);
                }
            }

            List<UUID> receiverUUIDList = new ArrayList<>(receiverUUIDSet);

            if (!CollectionUtils.isEmpty(receiverUUIDList)) {
                // Nulls are removed because the set can hold a null taken from the request's
                // receiver list.
                receiverUUIDList = receiverUUIDList.stream().filter(Objects::nonNull).collect(Collectors.toList());
                // Receivers are looked up again to read their notification preferences, and only
                // users returned here get a message.
                List<UserDetails> userDetailsList = getUserList(receiverUUIDList, sendForActive);
                for (UserDetails userDetails : userDetailsList) {
                    subjectList = subjectList.stream().map(StringValueUtils::newStringValue)
                            .collect(Collectors.toList());
                    bodyList = bodyList.stream().map(StringValueUtils::newStringValue).collect(Collectors.toList());

                    List<NotificationTypeEnum> notificationTypeEnumList = userDetails == null ? null
                            : userDetails.getNotificationTypeEnumList();
                    // Creates one NEW notification for each preferred type except SYSTEM; a user
                    // with no preferences gets a null notification list.
                    List<MessageNotification> notificationList = CollectionUtils.isEmpty(notificationTypeEnumList)
                            ? null
                            : notificationTypeEnumList.stream().filter(x -> x != NotificationTypeEnum.SYSTEM)
                            .map(x -> MessageNotificationUtils.newEntity(null, ResourceStatusEnum.NEW, x, null, null, null))
                            .collect(Collectors.toList());

                    // The sender is the current user, as given by AbstractServiceImpl's
                    // getUserUuid.
                    UUID senderUuid = getUserUuid();
                    Message message = MessageUtils.newEntity(null, userDetails.getUuid(), subjectList, false, bodyList,
                            notificationList, request.getType(), request.isImportant(),
                            SimpleFileUtils.newSimpleFileList(request.getAttachmentList()), senderUuid);

                    messageList.add(message);
                }
                // All messages of one request are saved in a single saveAll call, and the saved
                // entities replace the list so the returned details reflect what was stored.
                messageList = messageDao.saveAll(messageList);
            }

            // When no receiver is resolved, messageList stays empty and this request adds nothing
            // to the result.
            detailsList.addAll(messageUtils.toDetailsList(messageList, 0));
        });

        return detailsList;
    }

    /**
     * Fetches all the given users in one page sized to the list length, so no receiver falls onto
     * a second page; sendForActive asks for ACTIVE users only.
     */
    private List<UserDetails> getUserList(List<UUID> uuidList, boolean sendForActive) {
        UserFilter userFilter = UserFilterUtils.newUserFilter(1, uuidList.size(),
                sendForActive ? ResourceStatusEnum.ACTIVE : null, null, null, null, null, null, uuidList, false, null,
                null);
        return PagedListWithDetails.getList(userService.list(userFilter));
    }

    /**
     * Checks that a plain request has both subject and body, and that a template request has a
     * template name and params. A plain body is passed through SanitizeUtils.sanitizeHTML with
     * allowHtml and written back to the request, so the sanitized text is what gets stored.
     */
    public void validate(MessageRequestDetails request, boolean plainSubjectBodyMessage, boolean allowHtml) {

        if (plainSubjectBodyMessage) {
            String body = request.getBody();
            if (request.getSubject() == null || body == null) {
                throw new GeneralException(MessageCodes.GEN_IncorrectParameterValue,
                        "In case of plain subject body message, subject and body cannot be null");
            }
            body = SanitizeUtils.sanitizeHTML(body, allowHtml);
            request.setBody(body);
        } else {
            if (request.getTemplateName() == null || request.getParams() == null) {
                throw new GeneralException(MessageCodes.GEN_IncorrectParameterValue,
                        "In case of template message, template and params cannot be null");
            }
        }
    }

    @Override
    public MessageDetails get(UUID uuid, int viewType) {
        // An unknown uuid raises GEN_ResourceNotFound instead of returning null.
        Message entity = messageDao.findById(uuid).orElse(null);
        if (entity == null) {
            throw new GeneralException(MessageCodes.GEN_ResourceNotFound, String.format("Message %s not found", uuid));
        }
        return messageUtils.toDetails(entity, viewType);
    }

    @Override
    public void delete(MessageFilter filter) {
        List<Message> list = messageDao.findAllById(filter.getUuidList());
        // Deletion is all or nothing: if any uuid has no stored message, the exception is thrown
        // before anything is deleted.
        if (filter.getUuidList().size() != list.size()) {
            throw new GeneralException(MessageCodes.GEN_ResourceNotFound, "Message not found");
        }
        messageDao.deleteAll(list);
    }

}
