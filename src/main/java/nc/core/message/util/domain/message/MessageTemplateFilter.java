/*
 * Template listing filter: a name plus the inherited page and size.
 */
package nc.core.message.util.domain.message;

import lombok.Getter;
import lombok.Setter;
import nc.core.systemutil.base.page.BaseFilter;

@Getter
@Setter
public class MessageTemplateFilter extends BaseFilter {
    private String name;
}
