/*
 * Plain mutable state with public fields; only sweeping has a setter, and all three start at zero
 * or false.
 */
package unnamed;

/**
 * State of a spinning progress drawable that its animation listener steps: rotationOffset counts
 * finished turns, pendingReset asks for one reset at the next repeat, sweeping tells whether the
 * arc is growing.
 */
public class ProgressDrawable {
    public float rotationOffset;
    public boolean pendingReset;
    public boolean sweeping;

    public void setSweeping(boolean sweeping) {
        this.sweeping = sweeping;
    }
}
