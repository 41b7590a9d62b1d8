/*
 * Stand-in for Jetspeed 1's JetspeedLogger, which Maven Central does not serve. WikiPortletAction
 * holds one and calls none of its members.
 */
package org.apache.jetspeed.services.logging;

public class JetspeedLogger {
}
