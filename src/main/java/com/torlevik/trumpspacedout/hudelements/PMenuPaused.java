/*
 * Scales the title image to screenY / 6 high and three times that wide, centred horizontally with
 * its top a sixth of the way down. It has no hit box.
 */
package com.torlevik.trumpspacedout.hudelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlevik.trumpspacedout.R;

/**
 * The pause menu's "Paused" title, at the top. A sixth of the screen high, centred.
 */
public class PMenuPaused {

    private Bitmap bitmap;
    private int x, y;

    public PMenuPaused(Context context, int screenX, int screenY) {
        int height = screenY / 6;
        bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.pmenu_paused), height * 3, height, true);
        x = (screenX - bitmap.getWidth()) / 2;
        // On a 1080-high screen the title spans y 180 to 360, clear of Resume, which starts at
        // 450.
        y = screenY / 6;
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
}
