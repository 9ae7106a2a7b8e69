package app.game.core.model;

/**
 * A cell of Colorful Cube: its colour resource (0 for none), shown for delay ms. wrong marks a
 * target the player missed.
 */
public class CubeCell {

    public int size;
    public int delay;
    public int color;
    public boolean wrong;

    public CubeCell() {
    }

    public CubeCell(int size, int color, int delay) {
        this.size = size;
        this.color = color;
        this.delay = delay;
    }

    public void setCorrect(boolean correct) {
        wrong = !correct;
    }
}
