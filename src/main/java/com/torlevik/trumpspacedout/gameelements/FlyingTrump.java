/*
 * Each update either climbs by a speed that grows 2 per frame up to 20, or drops a fixed 12 pixels
 * while the speed shrinks by 5 per frame down to 1. Then y is clamped and the hit box moved.
 * setBoosting and stopBoosting only flip the flag, so a change takes effect at the next update.
 */
package com.torlevik.trumpspacedout.gameelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.torlevik.trumpspacedout.R;

/**
 * The player. While boosting it climbs and speeds up, otherwise it falls and slows down; it never
 * leaves the screen. Its speed scrolls everything else.
 */
public class FlyingTrump {

    private static final int GRAVITY = 12;
    private static final int MIN_SPEED = 1;
    private static final int MAX_SPEED = 20;

    private Bitmap bitmap;
    private int x, y;
    private int speed = MIN_SPEED;
    /**
     * Set by touches on the UI thread and read by the game loop, hence volatile.
     */
    private volatile boolean boosting = false;
    private int maxY;
    private Rect hitBox;

    public FlyingTrump(Context context, int screenX, int screenY) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.trump);
        // x stays fixed at a twentieth of the width; only y ever changes.
        x = screenX / 20;
        y = screenY / 2;
        maxY = screenY - bitmap.getHeight();
        hitBox = new Rect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    public void update() {
        if (boosting) {
            // Worked: from speed 1, five boosted frames give speeds 3, 5, 7, 9 and 11, a climb of
            // 35 pixels.
            speed = Math.min(speed + 2, MAX_SPEED);
            y -= speed;
        } else {
            // Falling ignores speed, so one released frame takes speed from 20 to 15 while y still
            // drops by 12.
            speed = Math.max(speed - 5, MIN_SPEED);
            y += GRAVITY;
        }
        //keep the player on the screen
        y = Math.max(0, Math.min(y, maxY));

        hitBox.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    public void setBoosting() {
        boosting = true;
    }

    public void stopBoosting() {
        boosting = false;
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

    public int getSpeed() {
        return speed;
    }

    public Rect getHitBox() {
        return hitBox;
    }
}
