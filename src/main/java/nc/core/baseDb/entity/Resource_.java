/*
 * JPA static metamodel for Resource; the provider fills these static attributes at startup, so
 * criteria queries can name uuid and createdDate with type checking.
 */
package nc.core.baseDb.entity;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Resource.class)
public abstract class Resource_ {

    public static volatile SingularAttribute<Resource, UUID> uuid;
    public static volatile SingularAttribute<Resource, LocalDateTime> createdDate;
}
