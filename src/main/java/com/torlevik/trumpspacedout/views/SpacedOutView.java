/*
 * Runs the game on its own thread: while the volatile playing flag stays true, a loop repeats
 * update, draw and a short sleep, and pause and resume stop and restart that thread. Update checks
 * collisions and then moves the player, enemies, brick and dust by the player's speed. An enemy
 * hit freezes movement for a timed span, and pause freezes it until resumed. Draw paints the scene
 * and the HUD, reading the score and local high score from the ScoreKeeper. Touches on the UI
 * thread toggle pause, boost the player with a sound or return to the main screen, and an enemy
 * hit may open the record screen using the record fetched by WorldRecordManager.
 */
package com.torlevik.trumpspacedout.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.torlevik.trumpspacedout.R;
import com.torlevik.trumpspacedout.activities.MainActivity;
import com.torlevik.trumpspacedout.activities.WorldRecordActivity;
import com.torlevik.trumpspacedout.gameelements.Brick;
import com.torlevik.trumpspacedout.gameelements.EnemyHillary;
import com.torlevik.trumpspacedout.gameelements.FlyingTrump;
import com.torlevik.trumpspacedout.gameelements.SpaceDust;
import com.torlevik.trumpspacedout.helpers.ScoreKeeper;
import com.torlevik.trumpspacedout.helpers.WorldRecordManager;
import com.torlevik.trumpspacedout.hudelements.PauseButton;
import com.torlevik.trumpspacedout.hudelements.PauseMenu;

import java.util.ArrayList;
import java.util.Iterator;

public class SpacedOutView extends SurfaceView implements Runnable {

    /**
     * Used to build the game elements, start activities and create the sound player.
     */
    private Context context;

    /**
     * Null until resume first runs, so pause relies on resume having been called before.
     */
    Thread gameThread = null;

    private SurfaceHolder ourHolder;
    /**
     * Written by pause and resume on the caller's thread and read by the loop in run, so the loop
     * sees the change and exits.
     */
    volatile boolean playing;

    /**
     * Only valid between lockCanvas and unlockCanvasAndPost in draw.
     */
    private Canvas canvas;
    /**
     * One Paint is shared by all drawing, so each block sets its own color, size and alignment
     * before use.
     */
    private Paint paint;

    private FlyingTrump player;

    /**
     * Also handed to each enemy, and it loads and stores the local high score.
     */
    private ScoreKeeper scoreKeeper;

    //globally declare pauseButton
    public PauseButton pauseButton;

    //globally declare brick
    public Brick brick;

    //Globally declare pauseMenu
    public PauseMenu pauseMenu;

    //globally declare enemyList
    public ArrayList<EnemyHillary> enemyList = new ArrayList<>();

    //globally declare dustList
    public ArrayList<SpaceDust> dustList = new ArrayList<>();

    //globally declare ints to hold the screen size
    private int screenX, screenY;

    //globally declare a boolean to see if you hit the brick
    private boolean brickHit = false;

    //globally declare an int to time how long the brick message is displayed
    private int brickTimer = 0;

    //globally declare a boolean to see if you died
    private boolean enemyHit = false;

    //globally declare an int to time how long you stop boosting
    private int enemyTimer = 0;

    // Set by touches on the UI thread and read by the game loop, hence volatile.
    private volatile boolean gamePaused = false;

    //globally declare sound
    private MediaPlayer sp;

    /**
     * Builds all game objects at once, but nothing moves or draws until resume starts the thread.
     */
    public SpacedOutView(Context context, int screenX, int screenY) {
        super(context);
        this.context = context;
        this.screenX = screenX;
        this.screenY = screenY;
        scoreKeeper = new ScoreKeeper(context);

        ourHolder = getHolder();
        paint = new Paint();

        startGame();
    }

    /**
     * Creates the player, three enemies, the brick, the pause controls and 50 dust specks. The
     * lists are appended to and never cleared, so a second call would add to the existing entries.
     */
    private void startGame() {

        player = new FlyingTrump(context, screenX, screenY);
        int numOfEnemies = 3;
        for (int i = 0; i < numOfEnemies; i++) {
            EnemyHillary enemy = new EnemyHillary(context, screenX, screenY, scoreKeeper);
            enemyList.add(enemy);
        }

        brick = new Brick(context, screenX, screenY);
        pauseButton = new PauseButton(context, screenX, screenY);
        pauseMenu = new PauseMenu(context, screenX, screenY);

        int numSpecs = 50;
        for (int i = 0; i < numSpecs; i++) {
            SpaceDust spec = new SpaceDust(screenX, screenY);
            dustList.add(spec);
        }
    }

    /**
     * Returns true only when the player touches an enemy. A brick pickup adds points but returns
     * false, so play goes on. Enemies are checked first, so in a frame that touches both, the
     * brick is left for a later frame.
     */
    private boolean checkCollisions() {
        for (EnemyHillary enemy : enemyList) {
            if (Rect.intersects(player.getHitBox(), enemy.getHitBox())) {
                //move all enemies off screen
                for (EnemyHillary beGone : enemyList) {
                    // Moving every enemy to x = -500 means none still overlaps the player when
                    // movement restarts.
                    beGone.setX(-500);
                }

                //check for new world record
                //set newWorldRecord
                if (WorldRecordManager.internetConnection && scoreKeeper.getCurrentScore() > (Integer
                        .parseInt(WorldRecordManager.topScoreStr))) {
                    // Reached only when internetConnection is true and the score beats the fetched
                    // record. The flag is tested first, so topScoreStr is parsed only when that
                    // flag is set. For example, a score of 40 against "35" opens the record
                    // screen.
                    Log.d("TOOOTO", "N E W - W O R L D - R E C O R D");
                    // Stored before the reset below, which would otherwise turn it into -3.
                    WorldRecordManager.newWorldRecord = scoreKeeper.getCurrentScore();

                    //reset local points before starting WorldRecordActivity
                    scoreKeeper.resetCurrentScore();

                    //trigger activity see new world record
                    Intent i = new Intent(context, WorldRecordActivity.class);
                    // NEW_TASK is required when the context is not an activity, and CLEAR_TASK
                    // drops the current task so the game screen does not stay behind.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(i);
                }

                //reset local points to remove all points when you lose
                scoreKeeper.resetCurrentScore();
                // After this reset the score is -3, so picking up one brick next round brings it
                // to 12.
                return true;
            }
        }
        if (Rect.intersects(player.getHitBox(), brick.getHitBox())) {
            // Moving the brick off screen keeps it from being collected again on the next frame.
            brick.setX(-500);
            // Starts the brick message, which draw times with brickTimer.
            brickHit = true;
            scoreKeeper.addPoints(15);
            return false;
        }
        return false;
    }

    /**
     * Either counts a frozen frame or advances the world, then saves the score as the local best
     * if it has risen above it.
     */
    private void update() {

        // While an enemy hit or pause is active, nothing moves and collisions are not tested, and
        // the boost is stopped every frame.
        if (enemyHit || gamePaused) {
            if (enemyTimer == 0) {
            }
            enemyTimer++;
            player.stopBoosting();

            // The hit state clears after 36 frozen frames, at least 612 ms at the 17 ms sleep.
            // While paused, the counter just keeps wrapping and gamePaused alone holds the freeze.
            if (enemyTimer > 35) {
                enemyTimer = 0;
                enemyHit = false;
                // Clearing brickHit here also ends any brick message that was still showing.
                brickHit = false;

            }
        } else {
            // Collisions are tested before anything moves, so they use the positions from the
            // previous frame.
            enemyHit = checkCollisions();
            player.update();
            for (EnemyHillary enemy : enemyList) {
                enemy.update(player.getSpeed());
            }
            brick.update(player.getSpeed());

            for (SpaceDust sd : dustList) {
                sd.update(player.getSpeed());
            }
        }


        // Runs every frame, frozen or not, and writes to storage only when the score climbs past
        // the stored best. For example, going from 20 to 35 over a best of 30 saves 35.
        if (scoreKeeper.getCurrentScore() > scoreKeeper.getLocalHighScore()) {
            scoreKeeper.setLocalHighScore(scoreKeeper.getCurrentScore());
        }
    }

    private void draw() {
        // Skips the whole frame when the surface is not valid, such as before it is created or
        // after it is destroyed.
        if (ourHolder.getSurface().isValid()) {
            canvas = ourHolder.lockCanvas();
            canvas.drawColor(Color.argb(255, 0, 0, 0));
            paint.setColor(Color.argb(255, 255, 255, 255));


            //draw space dust plus all other things
            for (SpaceDust sd : dustList) {
                canvas.drawRect(sd.getX(), sd.getY(), sd.getX() + sd.getSize(), sd.getY() + sd.getSize(), paint);
            }

            // During the enemy-hit freeze, the player, enemies, brick and brick message are
            // hidden.
            if (!enemyHit) {
                canvas.drawBitmap(player.getBitmap(), player.getX(), player.getY(), paint);

                for(EnemyHillary enemy : enemyList) {
                    canvas.drawBitmap(enemy.getBitmap(), enemy.getX(), enemy.getY(), paint);
                }
                canvas.drawBitmap(brick.getBitmap(), brick.getX(), brick.getY(), paint);

                if (brickHit) {
                    // The text is 4% of the screen width, 43 px on a 1080-wide screen, and the two
                    // lines sit half a size above and below the centre.
                    int relativeTextSize = (int)(0.04*screenX);
                    // Counts drawn frames, so the message lasts 121 frames, and it only advances
                    // while no enemy hit is showing.
                    brickTimer++;

                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.argb(255, 255, 255, 255));
                    paint.setTextSize(relativeTextSize);
                    canvas.drawText("Found brick for Mexico wall!",(screenX/2), (screenY/2)-(relativeTextSize/2),paint);
                    canvas.drawText("+15 points", (screenX/2),(screenY/2)+(relativeTextSize/2), paint);

                    if (brickTimer > 120) {
                        brickHit = false;
                        brickTimer = 0;
                    }
                }

            }

            // The HUD text is 2% of the width: on a 1080-wide screen it is 21 px, drawn at x = 10
            // with baselines at 21 and 42.
            int relativeTextSize = (int)(0.02*screenX);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.argb(255, 255, 255, 255));
            paint.setTextSize(relativeTextSize);
            canvas.drawText("Points: " + scoreKeeper.getCurrentScore(), (relativeTextSize/2), relativeTextSize, paint);
            canvas.drawText("Highscore: " + scoreKeeper.getLocalHighScore(), (relativeTextSize/2), (relativeTextSize)*2, paint);

            // The pause button is hidden while the menu is showing.
            if(gamePaused == false) {
                canvas.drawBitmap(pauseButton.getBitmap(), pauseButton.getX(), pauseButton.getY(), paint);
            }

            if(enemyHit){
                int relativeTextSizeDeath = (int)(0.04*screenX);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.argb(255, 255, 255, 255));
                paint.setTextSize(relativeTextSizeDeath);
                canvas.drawText("Crooked!!",(screenX/2), (screenY/2)-(relativeTextSizeDeath/2),paint);
                canvas.drawText("Lost all points...", (screenX/2),(screenY/2)+(relativeTextSizeDeath/2), paint);
            }

            if(gamePaused) {
                // An alpha of 100 out of 255 darkens the scene behind the menu rather than hiding
                // it.
                paint.setColor(Color.argb(100, 0, 0, 0));
                canvas.drawRect(0,0,screenX, screenY, paint);
                // Restores full alpha, because drawBitmap applies the paint's alpha and the menu
                // would otherwise be drawn dimmed too.
                paint.setColor(Color.argb(255,0,0,0));
                canvas.drawBitmap(pauseMenu.getpMenuPaused().getBitmap(), pauseMenu.getpMenuPaused().getX(), pauseMenu.getpMenuPaused().getY(), paint);
                canvas.drawBitmap(pauseMenu.getpMenuResume().getBitmap(), pauseMenu.getpMenuResume().getX(), pauseMenu.getpMenuResume().getY(), paint);
                canvas.drawBitmap(pauseMenu.getpMenuBack().getBitmap(), pauseMenu.getpMenuBack().getX(), pauseMenu.getpMenuBack().getY(), paint);
            }

            ourHolder.unlockCanvasAndPost(canvas);
        }
    }

    private void control() {
        try {
            // Caps the loop below about 59 passes per second, and the real rate is lower by the
            // time update and draw take.
            gameThread.sleep(17);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Clears playing so run exits after its current pass, then waits for the thread so no frame is
     * drawn after this returns. An interrupt ends the wait early.
     */
    public void pause() {
        playing = false;
        try {
            gameThread.join();
        } catch (InterruptedException e) {
        }
    }

    public void resume() {
        playing = true;
        // A new Thread is needed each time, since a finished Thread cannot be started again.
        gameThread = new Thread(this);
        gameThread.start();
    }


    /**
     * Releases any sound still playing before creating a fresh one, so repeated presses restart
     * the swish instead of stacking players.
     */
    private void playSwish() {
        // if sound is busy
        if (sp != null) {
            // release all sound resources
            sp.release();
            sp = null;
        }
        sp = MediaPlayer.create(context, R.raw.swish);
        sp.start();
        // On completion the player releases itself and clears sp, so a later stopSwish finds null
        // and does nothing.
        sp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // release all sound resources
                sp.release();
                sp = null;
            }
        });
    }

    /**
     * Called on finger release to cut the swish short.
     */
    private void stopSwish() {
        // if sound is busy
        if (sp != null) {
            // release all sound resources
            sp.release();
            sp = null;
        }
    }

    /**
     * Outlines every hit box and prints the screen size. It draws on the canvas field, so it only
     * works when called between lock and unlock in draw.
     */
    public void debug() {
        paint.setColor(Color.argb(255, 255, 255, 255));
        canvas.drawRect(player.getHitBox().left, player.getHitBox().top, player.getHitBox().right, player.getHitBox().bottom, paint);

        for(EnemyHillary enemy : enemyList) {

            canvas.drawRect(enemy.getHitBox().left, enemy.getHitBox().top, enemy.getHitBox().right, enemy.getHitBox().bottom, paint);

        }
        canvas.drawRect(brick.getHitBox().left, brick.getHitBox().top, brick.getHitBox().right, brick.getHitBox().bottom, paint);


        int relativeTextSize = (int)(0.02*screenX);
        // Right alignment at x = screenX puts the text flush with the right edge.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(Color.argb(255, 255, 255, 255));
        paint.setTextSize(relativeTextSize);
        canvas.drawText("ScreenX: " + screenX, (screenX), (relativeTextSize), paint);
        canvas.drawText("ScreenY: " + screenY, (screenX), (relativeTextSize*2), paint);
    }

    /**
     * Flips the flag that update, draw and onTouchEvent all read.
     */
    private void pressedPause() {
        if(gamePaused) {
            gamePaused = false;
        } else {
            gamePaused = true;
        }
    }
    /**
     * Returns to the main screen with the same flags as the record screen, so the current task is
     * replaced.
     */
    public void restartGame() {
        // Start a new activity
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    @Override
    public void run() {
        // Update runs before draw so each frame shows that frame's state, and control then sleeps.
        while (playing) {
            update();
            draw();
            control();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // Touches are ignored during the enemy-hit freeze, though true is still returned.
        if (enemyHit) {
        } else {
            // Masking keeps only the action code and drops the pointer index bits.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // While paused, a touch on Resume or Back is handled and ends the case. A
                    // touch elsewhere falls through to the boost below, which update keeps
                    // stopping while paused.
                    if(gamePaused) {
                        //debugging to see touch event on press
                        Log.d("TJO",Integer.toString((int)motionEvent.getX()) + " " + Integer.toString((int)motionEvent.getY()));

                        if(pauseMenu.getpMenuResume().getHitBox().contains((int)motionEvent.getX(), (int)motionEvent.getY())) {
                            pressedPause();
                            break;
                        }
                        if(pauseMenu.getpMenuBack().getHitBox().contains((int)motionEvent.getX(), (int)motionEvent.getY())){
                            restartGame();
                            break;
                        }

                    }
                    // The pause button only responds while the game is running.
                    if(gamePaused == false && pauseButton.getHitBox().contains((int)motionEvent.getX(), (int)motionEvent.getY())) {
                        pressedPause();
                        break;
                    }
                    // Any other press starts the boost and the swish sound.
                    playSwish();
                    player.setBoosting();
                    break;
                // Releasing the finger ends both the boost and the sound.
                case MotionEvent.ACTION_UP:
                    stopSwish();
                    player.stopBoosting();
                    break;
            }
        }
        // touchHandled to true as we have handled the touch event
        return true;
    }
}
