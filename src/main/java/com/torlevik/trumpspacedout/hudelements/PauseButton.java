/*
 * Draws the pause image at its natural size in the top right corner. It is inset from the top and
 * right by a fiftieth of the screen height, with a hit box matching the image.
 */
package com.torlevik.trumpspacedout.hudelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.torlevik.trumpspacedout.R;

/**
 * The pause button in the top right corner.
 */
public class PauseButton {

    private Bitmap bitmap;
    private int x, y;
    private Rect hitBox;

    public PauseButton(Context context, int screenX, int screenY) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pause_button);
        // The same margin is used on both sides; for example, 1080 / 50 gives 21 pixels on a
        // 1080-high screen.
        int margin = screenY / 50;
        x = screenX - bitmap.getWidth() - margin;
        y = margin;
        hitBox = new Rect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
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
