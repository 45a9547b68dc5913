/*
 * Spring service bean that declares no methods.
 */
package nc.core.systemutil.services;

import org.springframework.stereotype.Service;

@Service
public class TimeService {
}
