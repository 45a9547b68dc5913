package nc;

import nc.core.systemutil.configs.log.LogConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MessageServiceApplication {
    public static void main(String[] args) {
        LogConfig.configure();
        SpringApplication.run(MessageServiceApplication.class, args);
    }
}
