/*
 * Routes java.util.logging through SLF4J, first removing the root handlers so records are not
 * printed twice.
 */
package nc.core.systemutil.configs.log;

import org.slf4j.bridge.SLF4JBridgeHandler;

public class LogConfig {
    public static void configure() {
        SLF4JBridgeHandler.removeHandlersForRootLogger();
        SLF4JBridgeHandler.install();
    }
}
