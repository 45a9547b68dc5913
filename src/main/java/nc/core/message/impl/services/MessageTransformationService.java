/*
 * Renders a named template with the given parameters into text.
 */
package nc.core.message.impl.services;

import java.util.Map;

public interface MessageTransformationService {
    String transform(String templateName, Map<String, Object> params);
}
