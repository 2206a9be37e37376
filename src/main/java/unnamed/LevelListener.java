/*
 * A listener interface with separate setters for a float scale and an integer step.
 */
package unnamed;

public interface LevelListener {
    public abstract void setScale(float scale);
    
    public abstract void setStep(int step);
}
