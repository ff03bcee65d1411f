package com.torlevik.trumpspacedout.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class ScoreKeeper {

    private int currentScore;
    private int localHighScore;

    SharedPreferences sharedScores;

    /**
     * Loads the saved best from the private "highScores" preferences; 0 when nothing has been
     * saved yet.
     */
    public ScoreKeeper(Context context) {
        sharedScores = context.getSharedPreferences("highScores", context.MODE_PRIVATE);
        localHighScore = sharedScores.getInt("localHighScore", 0);
    }

    //reset the current score to -3
    public void resetCurrentScore() {
        this.currentScore = -3;
    }

    //adds points to the current score
    public void addPoints(int Points) {
        this.currentScore = this.currentScore + Points;
    }

    //getter for current score
    public int getCurrentScore() {
        return currentScore;
    }

    //getter for local highscore
    public int getLocalHighScore() {
        return localHighScore;
    }

    //setter for local highscore. sets new local highscore
    public void setLocalHighScore(int newLocalHighScore) {
        SharedPreferences.Editor scoreEditor = sharedScores.edit();
        scoreEditor.putInt("localHighScore", newLocalHighScore);
        // The field changes first. commit() then writes synchronously on the calling thread, which
        // is the game loop whenever a new best is set.
        localHighScore = newLocalHighScore;
        scoreEditor.commit();
    }
}
