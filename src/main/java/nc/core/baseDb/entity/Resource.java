/*
 * Mapped superclass that gives every entity a generated UUID key and a creation time that JPA
 * stamps just before the first insert.
 */
package nc.core.baseDb.entity;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@MappedSuperclass
public abstract class Resource {
    @Id
    @GeneratedValue
    private UUID uuid;
    private LocalDateTime createdDate;

    /**
     * Runs on persist and overwrites any creation date set beforehand.
     */
    @PrePersist
    private void setCreatedDate() {
        createdDate = LocalDateTime.now();
    }
}
