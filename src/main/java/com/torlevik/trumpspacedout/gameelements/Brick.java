/*
 * Moves a bonus item left each update by the player's speed plus its own fixed speed of 1 to 3
 * pixels, and keeps its hit box in step for collision checks.
 */
package com.torlevik.trumpspacedout.gameelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.torlevik.trumpspacedout.R;

import java.util.Random;

/**
 * A brick for the wall, worth points when touched. It drifts left and comes back at the right at a
 * new height once it has left the screen.
 */
public class Brick {

    private Bitmap bitmap;
    private int x, y;
    private int speed;
    private int maxX, maxY;
    private Rect hitBox;
    private Random generator = new Random();

    public Brick(Context context, int screenX, int screenY) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.brick);
        maxX = screenX;
        // Tops from 0 to maxY - 1 keep the whole bitmap on screen; nextInt needs maxY above zero.
        maxY = screenY - bitmap.getHeight();
        x = maxX;
        y = generator.nextInt(maxY);
        speed = generator.nextInt(3) + 1;
        hitBox = new Rect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    public void update(int playerSpeed) {
        x -= playerSpeed + speed;

        // Wraps only once the right edge has passed 0: a 50-wide brick at x = -51 goes back to
        // maxX, but one at x = -50 does not.
        if (x < -bitmap.getWidth()) {
            x = maxX;
            y = generator.nextInt(maxY);
        }
        hitBox.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    public void setX(int x) {
        this.x = x;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Rect getHitBox() {
        return hitBox;
    }
}
