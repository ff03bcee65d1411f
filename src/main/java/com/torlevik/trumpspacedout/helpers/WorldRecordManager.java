package com.torlevik.trumpspacedout.helpers;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Static holder for the world record kept in the Firebase nodes "highscore" and "topscorer". Its
 * state is shared by the whole process.
 */
public class WorldRecordManager {

    public static int newWorldRecord;
    public static String topScoreStr;
    public static String topScorerStr;
    /**
     * The game view reads this before comparing scores. It stays false unless something sets it.
     */
    public static boolean internetConnection = false;

    /**
     * Only one listener is kept; registering replaces the previous one.
     */
    private static Listener mListener = null;

    public static boolean gotHighScore = false;
    public static boolean gotRecordHolder = false;
    public static boolean gotWorldRecord = false;

    public interface Listener {
        public void onStateChange(boolean gotWorldRecord);
    }

    public static void registerListener(Listener listener) {
        mListener = listener;
    }

    /**
     * The listener fires only after both nodes have delivered a value since the last notification.
     * The flags are then cleared, so the next pair of updates fires again. With no listener
     * registered, the flags simply stay set.
     */
    public static void checkState() {
        if (mListener != null) {
            if (gotHighScore && gotRecordHolder) {
                gotWorldRecord = true;
                mListener.onStateChange(gotWorldRecord);

                gotHighScore = false;
                gotRecordHolder = false;
                gotWorldRecord = false;
            }
        }
    }

    //Gets world record from firebase
    public static void getWorldRecord() {

        //connect to database
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();

        //connect to highscore node (inside database)
        DatabaseReference topScoreDR = mDatabase.getReference("highscore");

        //connect to topscorer node (inside database)
        DatabaseReference topScorerDR = mDatabase.getReference("topscorer");

        //set listener to topscoreDR
        topScoreDR.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The node is read as a Long but kept as text; the game view parses it back with
                // Integer.parseInt. An absent node (no record saved yet) counts as 0.
                Long topScore = dataSnapshot.getValue(Long.class);
                topScoreStr = topScore == null ? "0" : topScore.toString();
                gotHighScore = true;

                //for debugging
                Log.d("TAAAG", topScoreStr);
                Log.d("INTERNET", Boolean.toString(internetConnection));

                checkState();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("TJOHO", "Failed to read value.", error.toException());
            }
        });

        //set listener to topscorerDR
        topScorerDR.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                topScorerStr = dataSnapshot.getValue(String.class);
                gotRecordHolder = true;

                //for debugging
                Log.d("TAAAG", String.valueOf(topScorerStr));

                checkState();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("TJOHO", "Failed to read value.", error.toException());
            }
        });

    }

    //save new world record and its holder's name to firebase
    public static void setWorldRecord(String newTopScorer) {

        //connect to database
        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();

        //connect to highscore node (inside database)
        DatabaseReference topScoreDR = mDatabase.getReference("highscore");

        //connect to topscorer node (inside database)
        DatabaseReference topScorerDR = mDatabase.getReference("topscorer");
        // Writes whatever newWorldRecord holds, so set it before calling. The two writes are
        // separate and are not applied together.
        topScoreDR.setValue(newWorldRecord);
        topScorerDR.setValue(newTopScorer);
    }
}
