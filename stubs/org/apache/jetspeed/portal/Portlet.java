/*
 * Stand-in for Jetspeed 1's Portlet, which Maven Central does not serve: the portlet that an
 * action's events are run for. WikiPortletAction calls none of its members.
 */
package org.apache.jetspeed.portal;

public interface Portlet {
}
