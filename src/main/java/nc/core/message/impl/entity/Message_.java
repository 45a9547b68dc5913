/*
 * Static metamodel for Message, used by typed criteria queries. Subject and text are list
 * attributes, so conditions on their strings need a join, while the other attributes compare
 * directly. The uuid and createdDate attributes come from Resource_.
 */
package nc.core.message.impl.entity;

import java.util.UUID;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;
import nc.core.baseDb.entity.StringValue;

@StaticMetamodel(Message.class)
public abstract class Message_ extends Resource_ {

    public static volatile ListAttribute<Message, StringValue> subject;
    public static volatile ListAttribute<Message, StringValue> text;
    public static volatile SingularAttribute<Message, UUID> ownerUuid;
    public static volatile SingularAttribute<Message, Boolean> read;
    public static volatile SingularAttribute<Message, Boolean> important;
    public static volatile SingularAttribute<Message, String> type;
}
