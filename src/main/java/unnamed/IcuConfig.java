/*
 * Loads ICU configuration properties once, from a classpath resource, when the class is
 * initialized. Lookups then try the system properties first, then those loaded properties, then
 * the caller's default. When a security manager is installed, both the resource read and the
 * system property read run as privileged actions.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.AccessControlException;
import java.security.AccessController;
import java.util.MissingResourceException;
import java.util.Properties;

public final class IcuConfig {
    private static final Properties properties = new Properties();

    static {
        try {
            InputStream stream;
            if (System.getSecurityManager() != null) {
                stream = (InputStream) AccessController.doPrivileged(new ResourceStreamAction(ResourceAnchor.class,
                        "/com/ibm/icu/ICUConfig.properties"));
            } else {
                stream = ResourceAnchor.class.getResourceAsStream("/com/ibm/icu/ICUConfig.properties");
            }
            // A missing resource yields a null stream, which leaves the table empty, so every
            // lookup falls through to system properties or defaults.
            if (stream != null) {
                properties.load(stream);
            }
        }
        catch (MissingResourceException e) {
            // ignore missing resources
        }
        catch (IOException e) {
            // ignore unreadable resources
        }
    }

    /**
     * Obtain a property value from the system properties, falling back to the
     * ICU configuration properties and then to the default value.
     */
    public static String getProperty(String my_prop, String default_val) {
        String temp = null;
        if (System.getSecurityManager() != null) {
            try {
                // If the read is denied, temp stays null and the lookup falls back to the loaded
                // properties.
                temp = (String)AccessController.doPrivileged(new SystemPropertyAction(my_prop));
            }
            catch (AccessControlException e) {
                // not permitted to read system properties
            }
        } else {
            temp = System.getProperty(my_prop);
        }
        String result = temp;

        if (result == null) {
            result = properties.getProperty(my_prop, default_val);
        }
        return result;
    }
}
