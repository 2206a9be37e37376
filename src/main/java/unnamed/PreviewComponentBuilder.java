/*
 * Holds the PreviewModule that PreviewComponent reads; set it before constructing the component.
 */
package unnamed;

public final class PreviewComponentBuilder {
  PreviewModule module;

  PreviewComponentBuilder() {}


}
