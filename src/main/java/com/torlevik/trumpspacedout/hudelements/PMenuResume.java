/*
 * Scales the Resume image to a sixth of the height and three times that in width, centres it, and
 * keeps a fixed hit box that taps are tested against.
 */
package com.torlevik.trumpspacedout.hudelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.torlevik.trumpspacedout.R;

/**
 * The pause menu's Resume button, in the middle. A sixth of the screen high, centred.
 */
public class PMenuResume {

    private Bitmap bitmap;
    private int x, y;
    private Rect hitBox;

    public PMenuResume(Context context, int screenX, int screenY) {
        int height = screenY / 6;
        bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.pmenu_resume), height * 3, height, true);
        x = (screenX - bitmap.getWidth()) / 2;
        // On a 1080-high screen y is 450 and the button ends at 630, leaving a gap of 90 above
        // Back at 720.
        y = screenY * 5 / 12;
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
