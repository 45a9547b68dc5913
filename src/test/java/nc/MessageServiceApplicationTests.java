/*
 * End-to-end tests that run the whole application against a local PostgreSQL database and drive
 * the message endpoints through MockMvc; the schema is created and dropped along with the context.
 * The user service client is replaced by a Mockito mock, so receiver lookups stay in process. Each
 * test sends messages as the sender UUID, identifies callers by putting a UUID in the bearer
 * header, and checks JSON responses with JsonPath or raw rows with JdbcTemplate.
 */
package nc;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.jayway.jsonpath.JsonPath;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.user.util.domain.user.UserDetails;
import nc.core.user.util.domain.user.UserFilter;
import nc.core.user.util.enums.NotificationTypeEnum;
import nc.core.user.util.services.feign.UserFeignService;
import nc.core.util.enums.ResourceStatusEnum;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:postgresql://localhost:5432/test",
        "spring.jpa.hibernate.ddl-auto=create-drop"})
@AutoConfigureMockMvc
class MessageServiceApplicationTests {

    // JUnit creates a new test instance for each method, so every test gets fresh random users and
    // never counts another test's messages as its own.
    private final UUID a = UUID.randomUUID();
    private final UUID b = UUID.randomUUID();
    private final UUID sender = UUID.randomUUID();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @MockBean
    private UserFeignService userService;

    @BeforeEach
    void users() {
        // Any group lookup answers with users a and b, and any other lookup echoes its UUID list
        // back. Every returned user has both SYSTEM and EMAIL.
        when(userService.list(any())).thenAnswer(call -> {
            UserFilter filter = call.getArgument(0);
            List<UUID> uuidList = filter.getUserGroupUuid() != null ? List.of(a, b) : filter.getUuidList();
            return new PagedListWithDetails<>(0, 0, uuidList.stream().map(uuid -> new UserDetails(uuid,
                    List.of(NotificationTypeEnum.SYSTEM, NotificationTypeEnum.EMAIL))).collect(Collectors.toList()));
        });
    }

    // The JSON is written with ' for "
    private ResultActions call(UUID user, String path, String json) throws Exception {
        return mvc.perform(post(path).header("Authorization", "Bearer " + user)
                .contentType(MediaType.APPLICATION_JSON).content(json.replace('\'', '"')));
    }

    private ResultActions send(String query, String json) throws Exception {
        // Wraps the single request object in a JSON array, because the send endpoint takes a list.
        return call(sender, "/messages/send" + query, "[{" + json + "}]");
    }

    private static String plain(String subject, String body, UUID receiver) {
        return String.format("'subject':'%s','body':'%s','receiverUuidList':['%s']", subject, body, receiver);
    }

    private String sendPlain(String subject, String body, UUID receiver) throws Exception {
        // Returns the UUID of the first created message in the response array.
        return JsonPath.read(send("", plain(subject, body, receiver)).andReturn().getResponse().getContentAsString(),
                "$[0].uuid");
    }

    @Test
    void sendPlainWithHtmlStrippedAndNotificationsForTypesButSystem() throws Exception {
        // With allowHtml the bold tag survives and the script is removed; without it every tag is
        // stripped, leaving Hi.
        send("?allowHtml=true", plain("Hello", "<b>Hi</b><script>x()</script>", b))
                .andExpect(jsonPath("$[0].text.lt").value("<b>Hi</b>"));
        send("", plain("Hello", "<b>Hi</b><script>x()</script>", a))
                .andExpect(jsonPath("$[0].ownerUuid").value(a.toString()))
                .andExpect(jsonPath("$[0].senderUuid").value(sender.toString()))
                .andExpect(jsonPath("$[0].subject.lt").value("Hello")).andExpect(jsonPath("$[0].text.lt").value("Hi"));
        // Although the mocked users also list SYSTEM, only EMAIL notification rows are expected.
        assertEquals(List.of("EMAIL"),
                jdbc.queryForList("select distinct notification_type from message_notification", String.class));
    }

    @Test
    void sendFromTemplates() throws Exception {
        String sql = "insert into message_template (uuid, name, header, template) values (?, ?, ?, ?)";
        // A hundred filler templates with an empty header and body are stored before the two note
        // templates.
        for (int i = 0; i < 100; i++) {
            jdbc.update(sql, UUID.randomUUID(), i + ".ftl", "", "");
        }
        jdbc.update(sql, UUID.randomUUID(), "note_lt.ftl", "Pranesimas", "Labas, ${name}");
        jdbc.update(sql, UUID.randomUUID(), "note_en.ftl", "Note", "Hello, ${name}");
        // Each locale's header becomes the subject, and its body rendered with name=Ona becomes
        // the text, so 'Labas, ${name}' gives 'Labas, Ona'.
        send("", "'templateName':'note','params':{'name':'Ona'},'receiverUuidList':['" + a + "']")
                .andExpect(jsonPath("$[0].subject.lt").value("Pranesimas"))
                .andExpect(jsonPath("$[0].subject.en").value("Note"))
                .andExpect(jsonPath("$[0].text.lt").value("Labas, Ona"))
                .andExpect(jsonPath("$[0].text.en").value("Hello, Ona"));
    }

    @Test
    void listFindsAWordInSubjectOrTextWhateverItsCaseInTheCallersOwnMessagesOnly() throws Exception {
        sendPlain("Meeting today", "room 5", a);
        sendPlain("Lunch", "See the MEETING notes", a);
        sendPlain("Other", "nothing", a);
        sendPlain("Meeting", "not yours", b);
        // The word matches the first message's subject and the second's upper-case text but not
        // the third message; the fourth belongs to b, so the total is 2.
        call(a, "/messages/list", "{'freeSearch':'meeting'}").andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void unreadCountAndRead() throws Exception {
        String first = sendPlain("One", "1", a);
        sendPlain("Two", "2", a);
        mvc.perform(get("/messages/unread-count").header("Authorization", "Bearer " + a))
                .andExpect(content().string("2"));
        // Marking one of the two unread messages read drops the count from 2 to 1.
        call(a, "/messages/read", "['" + first + "']").andExpect(status().isOk());
        mvc.perform(get("/messages/unread-count").header("Authorization", "Bearer " + a))
                .andExpect(content().string("1"));
    }

    @Test
    void getAndDeleteAnswer404ForAnUnknownUuid() throws Exception {
        String uuid = sendPlain("Hello", "Hi", a);
        // This request has no Authorization header and still gets the message.
        mvc.perform(get("/messages/" + uuid + "?viewType=0")).andExpect(jsonPath("$.subject.lt").value("Hello"));
        call(a, "/messages/delete", "{'uuidList':['" + uuid + "']}").andExpect(status().isOk());
        mvc.perform(get("/messages/" + uuid)).andExpect(status().isNotFound())
                .andExpect(jsonPath("$.code").value("GEN_ResourceNotFound"));
        // Deleting the already deleted UUID also answers 404.
        call(a, "/messages/delete", "{'uuidList':['" + uuid + "']}").andExpect(status().isNotFound());
    }

    @Test
    void incompleteRequestsAnswer400AndAMissingTokenAnswers401() throws Exception {
        // A subject with no body, and then a template name alone, are both rejected with 400; a
        // request with no token gets 401.
        send("", "'subject':'No body'").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.code").value("GEN_IncorrectParameterValue"));
        send("", "'templateName':'note'").andExpect(status().isBadRequest());
        mvc.perform(get("/messages/unread-count")).andExpect(status().isUnauthorized());
    }

    @Test
    void receiversAreGroupMembersAndListedUsersOnceAndActiveOnlyForSendForActive() throws Exception {
        // Receiver a is listed directly and is also a group member in the mock, yet appears once,
        // so exactly a and b own the created messages.
        send("?sendForActive=true", plain("S", "B", a) + ",'userGroupUuidList':['" + UUID.randomUUID() + "']")
                .andExpect(jsonPath("$[*].ownerUuid", containsInAnyOrder(a.toString(), b.toString())));
        // Exactly two user lookups must ask for ACTIVE status.
        verify(userService, times(2)).list(argThat(filter -> filter.getResourceStatus() == ResourceStatusEnum.ACTIVE));
    }
}
