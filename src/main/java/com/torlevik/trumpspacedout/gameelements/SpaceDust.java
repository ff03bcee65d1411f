/*
 * Moves a background speck left each update by the player's speed plus its own 0 to 9 pixels. Once
 * x turns negative the speck goes back to the right edge with a new height and speed. Its size of
 * 2 to 5 never changes.
 */
package com.torlevik.trumpspacedout.gameelements;

import java.util.Random;

/**
 * A speck of space dust drifting left behind the game; it wraps round to the right edge.
 */
public class SpaceDust {

    private int x, y;
    private int speed;
    private int size;
    private int maxX, maxY;
    private Random generator = new Random();

    public SpaceDust(int screenX, int screenY) {
        maxX = screenX;
        maxY = screenY;
        x = generator.nextInt(maxX);
        y = generator.nextInt(maxY);
        speed = generator.nextInt(10);
        size = generator.nextInt(4) + 2;
    }

    public void update(int playerSpeed) {
        x -= playerSpeed + speed;

        // Unlike the sprites, no width is allowed for; the speck wraps as soon as x is below 0.
        if (x < 0) {
            x = maxX;
            y = generator.nextInt(maxY);
            speed = generator.nextInt(10);
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }
}
