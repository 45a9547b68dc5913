/*
 * Renders templates with FreeMarker, loading their source through the injected database-backed
 * loader, which is set once in the constructor before any call.
 */
package nc.core.message.impl.services.impl;

import freemarker.template.Configuration;

import java.io.StringWriter;
import java.util.Map;

import nc.core.message.impl.configuration.DatabaseTemplateLoader;
import nc.core.message.impl.services.MessageTransformationService;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.springframework.stereotype.Service;

@Service
public class MessageTransformationServiceImpl implements MessageTransformationService {

    private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);

    public MessageTransformationServiceImpl(DatabaseTemplateLoader databaseTemplateLoader) {
        configuration.setTemplateLoader(databaseTemplateLoader);
    }

    @Override
    public String transform(String templateName, Map<String, Object> params) {
        StringWriter writer = new StringWriter();
        try {
            // Any failure, such as an unknown template name or a template error, becomes
            // GEN_IncorrectParameterValue, which the controller answers with 400; any partial
            // output in the writer is then discarded.
            configuration.getTemplate(templateName).process(params, writer);
        } catch (Exception e) {
            throw new GeneralException(MessageCodes.GEN_IncorrectParameterValue, e.getMessage());
        }
        return writer.toString();
    }
}
