/*
 * Contract for reading the stored header text of a named template.
 */
package nc.core.message.impl.configuration;

public interface TemplateHeaderLoader {
    String getHeader(String name);
}
