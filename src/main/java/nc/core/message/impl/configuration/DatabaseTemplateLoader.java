/*
 * Supplies FreeMarker with template text and headers from the database through
 * MessageTemplateService rather than from files. findTemplateSource and getHeader both go through
 * get, which looks a template up by name. getReader then wraps the stored template text in a
 * StringReader.
 */
package nc.core.message.impl.configuration;

import freemarker.cache.TemplateLoader;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import nc.core.message.impl.services.MessageTemplateService;
import nc.core.message.util.domain.message.MessageTemplateDetails;
import nc.core.message.util.domain.message.MessageTemplateFilter;
import nc.core.message.util.utils.domain.MessageTemplateDetailsUtils;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatabaseTemplateLoader implements TemplateLoader, TemplateHeaderLoader {

    @Autowired
    private MessageTemplateService messageTemplateService;

    @Override
    public Object findTemplateSource(String name) {
        return get(name);
    }

    @Override
    public long getLastModified(Object templateSource) {
        return 0;
    }

    @Override
    public Reader getReader(Object templateSource, String encoding) {
        // Only MessageTemplateDetails sources can be read, which is the type findTemplateSource
        // returns; any other source throws NotImplementedException.
        if (templateSource instanceof MessageTemplateDetails) {
            return new StringReader(((MessageTemplateDetails) templateSource).getTemplate());
        } else {
            throw new NotImplementedException();
        }
    }

    @Override
    public void closeTemplateSource(Object templateSource) {
    }

    @Override
    public String getHeader(String name) {
        MessageTemplateDetails messageTemplateDetails = get(name);
        // The named template must exist, because get returns null when none matches.
        return messageTemplateDetails.getHeader();
    }

    private MessageTemplateDetails get(String name) {
        // Templates for the default locale are stored without the locale suffix
        name = name.replace("_en_US.ftl", ".ftl");
        // Asks for page 1 of size 1, filtered only by name, so at most one template comes back;
        // for example "welcome_en_US.ftl" is looked up as "welcome.ftl".
        MessageTemplateFilter messageTemplateFilter = MessageTemplateDetailsUtils.newFilter(1, 1, null, null, name);
        PagedListWithDetails<MessageTemplateDetails> list = messageTemplateService.list(messageTemplateFilter);
        List<MessageTemplateDetails> detailsList = list.getList();
        // A null result tells FreeMarker, through findTemplateSource, that the template was not
        // found.
        return detailsList.size() > 0 ? detailsList.get(0) : null;
    }
}
