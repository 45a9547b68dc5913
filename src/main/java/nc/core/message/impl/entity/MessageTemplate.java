/*
 * Entity for a named template row: a header and a description, plus the template body in an
 * unbounded text column; it has only a no-argument constructor.
 */
package nc.core.message.impl.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;
import nc.core.baseDb.entity.Resource;

@Getter
@Setter
@Entity
public class MessageTemplate extends Resource {
    private String name;
    private String header;
    private String description;
    @Column(columnDefinition = "text")
    private String template;
}
