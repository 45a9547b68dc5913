/*
 * Gives service implementations the UUID of the calling user, read on each call from the injected
 * authentication token component.
 */
package nc.core.base.services.impl;

import java.util.UUID;

import nc.core.util.configs.AuthenticationToken;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractServiceImpl {
    @Autowired
    private AuthenticationToken authenticationToken;

    protected UUID getUserUuid() {
        return authenticationToken.getUserUuid();
    }
}
