/*
 * Seeds the in-memory FirebaseDatabase with a record and a holder before building a game. A death
 * is forced by adding points and stretching the first enemy's hit box over the screen. Tests then
 * check which activity, if any, the death starts, and that saving a name stores both the score and
 * the holder.
 */
package com.torlevik.trumpspacedout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.torlevik.trumpspacedout.activities.MainActivity;
import com.torlevik.trumpspacedout.activities.WorldRecordActivity;
import com.torlevik.trumpspacedout.helpers.WorldRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: a death above the world record asks for a name, saves both nodes and restarts. */
@RunWith(RobolectricTestRunner.class)
public class WorldRecordTest {

    private static GameHost newGameAgainstRecord(int record) throws Exception {
        // The store lasts for the whole process and is shared by all tests, so each test sets the
        // nodes it depends on before newGame reads them.
        FirebaseDatabase.getInstance().getReference("highscore").setValue(record);
        FirebaseDatabase.getInstance().getReference("topscorer").setValue("Ann");
        return GameHost.newGame();
    }

    private static Intent dieWith(GameHost game, int points) throws Exception {
        game.scoreKeeper().addPoints(points);
        // Enemy 0's hit box over the whole screen makes the next frame a death with the given
        // points.
        game.view.enemyList.get(0).getHitBox().set(0, 0, game.size.x, game.size.y);
        game.frames(1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> activity, Intent intent) {
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), activity), intent.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void deathAboveRecordSavesNameAndNewRecord() throws Exception {
        GameHost game = newGameAgainstRecord(10);
        // Set by the listener that MainActivity registers with WorldRecordManager.
        assertTrue(WorldRecordManager.internetConnection);
        Intent intent = dieWith(game, 12);
        assertStarts(WorldRecordActivity.class, intent);
        // The death itself clears the current score before the record screen opens.
        assertEquals(0, game.scoreKeeper().getCurrentScore());

        WorldRecordActivity activity = Robolectric.buildActivity(WorldRecordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.topScorerName)).setText("Bob");
        activity.findViewById(R.id.saveWorldRecord).performClick();
        // The new record is the score of 12 held at death, kept as text, together with the typed
        // name.
        assertEquals("12", WorldRecordManager.topScoreStr);
        assertEquals("Bob", WorldRecordManager.topScorerStr);
        assertStarts(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Against the new record of 12 kept in the same store, 11 points open nothing.
        assertNull(dieWith(GameHost.newGame(), 11));
    }

    @Test
    public void deathEqualToRecordOpensNothing() throws Exception {
        // Only a score strictly above the record opens the record screen; 10 against 10 leaves the
        // stored record as it was.
        assertNull(dieWith(newGameAgainstRecord(10), 10));
        assertEquals("10", WorldRecordManager.topScoreStr);
    }

    @Test
    public void emptyDatabaseTakesFirstScoreAsRecord() throws Exception {
        // Null empties both nodes, so the game starts with no record and even a single point opens
        // the record screen.
        FirebaseDatabase.getInstance().getReference("highscore").setValue(null);
        FirebaseDatabase.getInstance().getReference("topscorer").setValue(null);
        assertStarts(WorldRecordActivity.class, dieWith(GameHost.newGame(), 1));
    }
}
