/*
 * Spring service bean that declares no methods.
 */
package nc.core.baseDb.services;

import org.springframework.stereotype.Service;

@Service
public class PermissionService {
}
