// Stand-in for the session library: settings for a new client session.
package io.nextweb.common;

public class SessionConfiguration {
}
