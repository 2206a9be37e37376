/*
 * Wraps a class-relative resource lookup as a privileged action; run returns the stream, or null
 * when the resource is absent.
 */
package unnamed;

import java.security.PrivilegedAction;

final class ResourceStreamAction implements PrivilegedAction {
    private Class resourceClass;
    private String resourcePath;

    ResourceStreamAction(Class base, String path) {
        resourceClass = base;
        resourcePath = path;
    }

    @Override
    public Object run() {
        return resourceClass.getResourceAsStream(resourcePath);
    }
}
