/*
 * Reads one system property inside a privileged action; run returns its value, or null when unset.
 */
package unnamed;

import java.security.PrivilegedAction;

final class SystemPropertyAction implements PrivilegedAction {
    private String propertyName;

    SystemPropertyAction(String name) {
        propertyName = name;
    }

    @Override
    public Object run() {
        return System.getProperty(propertyName);
    }
}
