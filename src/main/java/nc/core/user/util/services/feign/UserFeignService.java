/*
 * Feign HTTP client for the external user service. Its base URL comes from the user-service.url
 * property, and listing users is a POST with the filter as the JSON body.
 */
package nc.core.user.util.services.feign;

import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.user.util.domain.user.UserDetails;
import nc.core.user.util.domain.user.UserFilter;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "user-service", url = "${user-service.url}")
public interface UserFeignService {
    @PostMapping("/users/list")
    PagedListWithDetails<UserDetails> list(@RequestBody UserFilter filter);
}
