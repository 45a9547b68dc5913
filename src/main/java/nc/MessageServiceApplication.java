/*
 * Starts the message service: logging is set up first, then the Spring Boot context, with Feign
 * clients enabled for calls to other services.
 */
package nc;

import nc.core.systemutil.configs.log.LogConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableFeignClients
public class MessageServiceApplication {
    public static void main(String[] args) {
        // Runs before SpringApplication.run so logging is configured before the context starts.
        LogConfig.configure();
        SpringApplication.run(MessageServiceApplication.class, args);
    }
}
