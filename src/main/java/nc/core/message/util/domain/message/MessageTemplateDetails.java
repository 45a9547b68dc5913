/*
 * Template view returned by listings: name, template body and header.
 */
package nc.core.message.util.domain.message;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MessageTemplateDetails {
    private String name;
    private String template;
    private String header;
}
