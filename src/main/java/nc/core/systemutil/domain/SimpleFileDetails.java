/*
 * File reference and display name as exchanged in message requests and responses.
 */
package nc.core.systemutil.domain;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SimpleFileDetails {
    private UUID fileUuid;
    private String name;
}
