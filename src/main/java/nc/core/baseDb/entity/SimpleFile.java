/*
 * Entity storing a file reference and its display name; the all-arguments constructor takes only
 * fileUuid and name, so the key stays generated.
 */
package nc.core.baseDb.entity;

import java.util.UUID;

import javax.persistence.Entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class SimpleFile extends Resource {
    private UUID fileUuid;
    private String name;
}
