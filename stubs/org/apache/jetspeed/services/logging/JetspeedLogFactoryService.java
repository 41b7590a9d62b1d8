/*
 * Stand-in for Jetspeed 1's JetspeedLogFactoryService, which Maven Central does not serve: it
 * hands out a logger by name.
 */
package org.apache.jetspeed.services.logging;

public class JetspeedLogFactoryService {
    public static JetspeedLogger getLogger(String name) {
        return new JetspeedLogger();
    }
}
