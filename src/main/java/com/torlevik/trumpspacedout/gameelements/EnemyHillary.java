/*
 * Shifts an enemy left each update by the player's speed plus its own 5 to 10 pixels. Every wrap
 * picks a new height and speed and credits the ScoreKeeper that the enemy shares with the rest of
 * the game. The hit box follows each move for collision tests.
 */
package com.torlevik.trumpspacedout.gameelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.torlevik.trumpspacedout.R;
import com.torlevik.trumpspacedout.helpers.ScoreKeeper;

import java.util.Random;

/**
 * An enemy coming from the right. Each time it leaves the left edge it comes back at the right at
 * a new height and speed, and the player earns one point for the dodge.
 */
public class EnemyHillary {

    private Bitmap bitmap;
    private int x, y;
    private int speed;
    private int maxX, maxY;
    private Rect hitBox;
    private ScoreKeeper scoreKeeper;
    private Random generator = new Random();

    public EnemyHillary(Context context, int screenX, int screenY, ScoreKeeper scoreKeeper) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hillary);
        this.scoreKeeper = scoreKeeper;
        maxX = screenX;
        maxY = screenY - bitmap.getHeight();
        x = maxX;
        y = generator.nextInt(maxY);
        // nextInt(6) gives 0 to 5, so speed runs from 5 to 10.
        speed = generator.nextInt(6) + 5;
        hitBox = new Rect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    public void update(int playerSpeed) {
        x -= playerSpeed + speed;

        //passed the left edge: dodged, so one point and back at the right
        if (x < -bitmap.getWidth()) {
            x = maxX;
            y = generator.nextInt(maxY);
            speed = generator.nextInt(6) + 5;
            scoreKeeper.addPoints(1);
        }
        hitBox.set(x, y, x + bitmap.getWidth(), y + bitmap.getHeight());
    }

    /**
     * Moves the enemy without touching its hit box, which catches up at the next update;
     * SpacedOutViewTest places enemies this way.
     */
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
