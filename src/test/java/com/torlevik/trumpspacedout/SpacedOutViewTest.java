/*
 * Each test makes a fresh game through GameHost.newGame, which is never resumed, so frames advance
 * only when the test calls frames. Outcomes are forced by moving sprites or stretching a hit box
 * over the whole screen instead of waiting on random positions. State is read through the view's
 * fields, some by reflection. New MediaPlayers are caught through Robolectric's create listener to
 * check the swish.
 */
package com.torlevik.trumpspacedout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.torlevik.trumpspacedout.activities.MainActivity;
import com.torlevik.trumpspacedout.gameelements.EnemyHillary;
import com.torlevik.trumpspacedout.gameelements.FlyingTrump;
import com.torlevik.trumpspacedout.helpers.ScoreKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2 to 6: fly, dodge, brick, high score and pause, in the view that MainActivity makes. */
@RunWith(RobolectricTestRunner.class)
public class SpacedOutViewTest {

    @Test
    public void heldTouchClimbsWithSwishAndReleaseFalls() throws Exception {
        GameHost game = GameHost.newGame();
        FlyingTrump player = (FlyingTrump) game.field("player").get(game.view);
        List<MediaPlayer> players = new ArrayList<>();
        // Set before the touch so that the MediaPlayer the view creates for the swish is captured;
        // the last one created is taken to be the swish.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        int y = player.getY();

        game.touch(MotionEvent.ACTION_DOWN, game.size.x / 2, game.size.y / 2);
        MediaPlayer swish = players.get(players.size() - 1);
        assertTrue(swish.isPlaying());
        // From speed 1, five boosted frames lift the player by 3 + 5 + 7 + 9 + 11 = 35 pixels and
        // leave speed at 11.
        game.frames(5);
        assertTrue(player.getY() < y);
        assertTrue(player.getSpeed() > 1);
        // Speeds 13, 15, 17, 19 and then 20 over sixty frames climb 1184 pixels, so y ends clamped
        // at 0.
        flyClearOfEnemies(game, 60);
        assertEquals(0, player.getY());

        game.touch(MotionEvent.ACTION_UP, game.size.x / 2, game.size.y / 2);
        // Robolectric's END state is reached only through release(), so letting go must release
        // the player, not just stop it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(swish).getState());
        game.frames(5);
        assertTrue(player.getY() > 0);
        // Speed drops by 5 per frame, so from at most 20 it reaches the floor of 1 within four
        // frames.
        assertEquals(1, player.getSpeed());
        flyClearOfEnemies(game, 60);
        // Falling 12 per frame, the player ends clamped at screen height minus bitmap height.
        assertEquals(game.size.y - player.getBitmap().getHeight(), player.getY());
    }

    /** Frames with the enemies sent back to the right edge before each, so none hits the player. */
    private static void flyClearOfEnemies(GameHost game, int frames) throws Exception {
        for (int i = 0; i < frames; i++) {
            for (EnemyHillary enemy : game.view.enemyList) {
                enemy.setX(game.size.x);
            }
            game.frames(1);
        }
    }

    @Test
    public void passedEnemyScoresAndHitFreezesAndZeroesPoints() throws Exception {
        GameHost game = GameHost.newGame();
        EnemyHillary enemy = game.view.enemyList.get(0);
        // At x = -width the enemy is one step from wrapping; any move in the next update takes it
        // below that, so it wraps to the right edge and scores one point.
        enemy.setX(-enemy.getBitmap().getWidth());
        game.frames(1);
        assertEquals(game.size.x, enemy.getX());
        assertEquals(1, game.scoreKeeper().getCurrentScore());

        // Stretching the enemy's hit box over the screen puts the player inside it for the next
        // frame's collision check.
        enemy.getHitBox().set(0, 0, game.size.x, game.size.y);
        game.frames(1);
        assertTrue(game.texts.contains("Crooked!!"));
        assertTrue(game.texts.contains("Lost all points..."));
        assertEquals(0, game.scoreKeeper().getCurrentScore());
        int x = enemy.getX();
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        // A touch while frozen must create no MediaPlayer, so no swish plays.
        game.touch(MotionEvent.ACTION_DOWN, game.size.x / 2, game.size.y / 2);
        assertTrue(players.isEmpty());
        // Counts the freeze: the message is still drawn 35 frames after the hit and is gone on the
        // next frame, and the enemy has moved by the frame after that.
        game.frames(35);
        assertEquals(x, enemy.getX());
        assertTrue(game.texts.contains("Crooked!!"));
        game.frames(1);
        assertFalse(game.texts.contains("Crooked!!"));
        game.frames(1);
        assertTrue(enemy.getX() < x);
    }

    @Test
    public void touchedBrickGivesFifteenPointsAndMessage() throws Exception {
        GameHost game = GameHost.newGame();
        // Stretching the brick's hit box makes it touch the player on the next frame. The brick is
        // then expected back at the right edge, x = screen width.
        game.view.brick.getHitBox().set(0, 0, game.size.x, game.size.y);
        game.frames(1);
        assertEquals(15, game.scoreKeeper().getCurrentScore());
        assertTrue(game.texts.contains("Found brick for Mexico wall!"));
        assertTrue(game.texts.contains("+15 points"));
        assertEquals(game.size.x, game.view.brick.getX());
    }

    @Test
    public void newBestIsSavedAndReadByNextGame() throws Exception {
        GameHost game = GameHost.newGame();
        // Points are added directly, with no enemy passed; the next frame is expected to show them
        // as both the score and the highscore.
        game.scoreKeeper().addPoints(7);
        game.frames(1);
        assertTrue(game.texts.contains("Points: 7"));
        assertTrue(game.texts.contains("Highscore: 7"));
        // A reset followed by one frame is what this test relies on to leave the best of 7 stored
        // where a fresh ScoreKeeper reads it.
        game.scoreKeeper().resetCurrentScore();
        game.frames(1);
        assertEquals(7, new ScoreKeeper(RuntimeEnvironment.getApplication()).getLocalHighScore());

        // A second game in the same test sees the stored best but starts at 0 points.
        GameHost next = GameHost.newGame();
        next.frames(1);
        assertTrue(next.texts.contains("Points: 0"));
        assertTrue(next.texts.contains("Highscore: 7"));
    }

    @Test
    public void pauseMenuResumesAndGoesBack() throws Exception {
        GameHost game = GameHost.newGame();
        EnemyHillary enemy = game.view.enemyList.get(0);
        Rect pause = game.view.pauseButton.getHitBox();
        // tap sends DOWN then UP at the button centre; three frames afterwards the enemy has not
        // moved, so the game is paused.
        game.tap(pause.centerX(), pause.centerY());
        int x = enemy.getX();
        game.frames(3);
        assertEquals(x, enemy.getX());

        // A tap near the bottom left corner, outside every menu button, must leave the game
        // paused.
        game.tap(1, game.size.y - 1);
        game.frames(3);
        assertEquals(x, enemy.getX());

        Rect resume = game.view.pauseMenu.getpMenuResume().getHitBox();
        game.tap(resume.centerX(), resume.centerY());
        game.frames(1);
        assertNotEquals(x, enemy.getX());

        Rect back = game.view.pauseMenu.getpMenuBack().getHitBox();
        game.tap(back.centerX(), back.centerY());
        // Back tapped while not paused starts nothing, so the menu buttons answer only while the
        // menu is shown.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        game.tap(pause.centerX(), pause.centerY());
        // Pausing again and then tapping Back restarts MainActivity in a cleared new task.
        game.tap(back.centerX(), back.centerY());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), restart.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
