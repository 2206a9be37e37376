/*
 * Options record kept per component by ComponentOptionsManager; inhibitSystemButtons starts false.
 */
package unnamed;

final class ComponentOptions {
    boolean inhibitSystemButtons;
}
