package app.models;

/**
 * A cell of Memory Grid and Rotating Cube. State 1 is a target, shown lit for delay ms; missed is
 * set on a target the player did not find.
 */
public class CellItem {

    public int size;
    public int state;
    public int delay;
    public boolean missed;

    public CellItem(int size, int state, int delay) {
        this.size = size;
        this.state = state;
        this.delay = delay;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }
}
