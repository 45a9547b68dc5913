/*
 * Unchecked exception carrying a MessageCodes value, which the controller maps to an HTTP status
 * and returns.
 */
package nc.core.util.exceptions;

import lombok.Getter;
import nc.core.util.enums.MessageCodes;

@Getter
public class GeneralException extends RuntimeException {
    private final MessageCodes code;

    public GeneralException(MessageCodes code, String message) {
        super(message);
        this.code = code;
    }
}
