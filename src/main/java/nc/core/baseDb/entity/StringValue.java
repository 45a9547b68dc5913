/*
 * Entity holding one text in one locale, with the locale stored by its enum name and the value in
 * an unbounded text column.
 */
package nc.core.baseDb.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import nc.core.systemutil.enums.LocaleEnum;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class StringValue extends Resource {
    /**
     * Because the name is stored, renaming an enum constant no longer matches existing rows.
     */
    @Enumerated(EnumType.STRING)
    private LocaleEnum locale;
    @Column(columnDefinition = "text")
    private String value;
}
