/*
 * Single-method callback interface that receives a BinderCallback in onConfigLoaded.
 */
package unnamed;

public interface ConfigListener {
    void onConfigLoaded(BinderCallback binderCallback);
}
