/*
 * REST endpoints under /messages that pass each request straight to MessageService and return its
 * result as JSON. The caller's identity is not a parameter here; the tests send it as a bearer
 * token header. A GeneralException thrown from any of these handlers becomes a JSON body with its
 * code and message, produced by the handler at the end.
 */
package nc.core.message.impl.controllers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import nc.core.message.impl.services.MessageService;
import nc.core.message.util.domain.message.MessageDetails;
import nc.core.message.util.domain.message.MessageFilter;
import nc.core.message.util.domain.message.MessageList;
import nc.core.message.util.domain.message.MessageRequestDetails;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/messages")
public class MessageController {

    @Autowired
    private MessageService messageService;

    /**
     * Both flags default to false. The tests expect allowHtml=true to keep markup such as <b>
     * while dropping <script>, and sendForActive=true to look up only ACTIVE users.
     */
    @PostMapping("/send")
    public List<MessageDetails> sendMessageList(@RequestBody List<MessageRequestDetails> list,
            @RequestParam(defaultValue = "false") boolean allowHtml,
            @RequestParam(defaultValue = "false") boolean sendForActive) {
        return messageService.sendMessageList(list, allowHtml, sendForActive);
    }

    @PostMapping("/list")
    public MessageList list(@RequestBody MessageFilter filter) {
        return messageService.list(filter);
    }

    @GetMapping("/unread-count")
    public Integer messageUnreadCount() {
        return messageService.messageUnreadCount();
    }

    @PostMapping("/read")
    public void messagesRead(@RequestBody List<UUID> uuidList) {
        messageService.messagesRead(uuidList);
    }

    /**
     * viewType defaults to 0 when the query parameter is absent.
     */
    @GetMapping("/{uuid}")
    public MessageDetails get(@PathVariable UUID uuid, @RequestParam(defaultValue = "0") int viewType) {
        return messageService.get(uuid, viewType);
    }

    @PostMapping("/delete")
    public void delete(@RequestBody MessageFilter filter) {
        messageService.delete(filter);
    }

    /**
     * Spring applies this handler only to exceptions thrown from this controller's handlers.
     */
    @ExceptionHandler(GeneralException.class)
    public ResponseEntity<Map<String, Object>> handle(GeneralException e) {
        // Only GEN_ResourceNotFound maps to 404; every other code becomes 400.
        HttpStatus status = e.getCode() == MessageCodes.GEN_ResourceNotFound ? HttpStatus.NOT_FOUND
                : HttpStatus.BAD_REQUEST;
        return ResponseEntity.status(status).body(Map.of("code", e.getCode(), "message", e.getMessage()));
    }
}
