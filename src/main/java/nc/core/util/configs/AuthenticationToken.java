// The sign-in service is not part of this back end: here the bearer token is the user's UUID.
package nc.core.util.configs;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ResponseStatusException;

@Component
public class AuthenticationToken {
    @Autowired
    private HttpServletRequest request;

    public UUID getUserUuid() {
        String header = request.getHeader("Authorization");
        try {
            return UUID.fromString(header.substring("Bearer ".length()));
        } catch (RuntimeException e) {
            throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
        }
    }
}
