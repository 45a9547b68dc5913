/*
 * JPA static metamodel for MessageTemplate, adding its four string attributes to those inherited
 * from Resource_. The JPA provider fills the volatile attribute fields, which typed criteria
 * queries such as the name filter use. The string constants give the same attribute names for
 * string-based APIs.
 */
package nc.core.message.impl.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;

@StaticMetamodel(MessageTemplate.class)
public abstract class MessageTemplate_ extends Resource_ {

    public static volatile SingularAttribute<MessageTemplate, String> template;
    public static volatile SingularAttribute<MessageTemplate, String> name;
    public static volatile SingularAttribute<MessageTemplate, String> header;
    public static volatile SingularAttribute<MessageTemplate, String> description;

    public static final String TEMPLATE = "template";
    public static final String NAME = "name";
    public static final String HEADER = "header";
    public static final String DESCRIPTION = "description";
}
