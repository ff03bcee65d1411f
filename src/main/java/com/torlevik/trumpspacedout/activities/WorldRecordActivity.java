/*
 * Shows a name field and a save button. A click hands the typed name to
 * WorldRecordManager.setWorldRecord and then opens MainActivity in a fresh task.
 */
package com.torlevik.trumpspacedout.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torlevik.trumpspacedout.R;
import com.torlevik.trumpspacedout.helpers.WorldRecordManager;

/**
 * Asks the new world record holder for a name, saves the record and starts the game again.
 */
public class WorldRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_record);

        final EditText topScorerName = findViewById(R.id.topScorerName);
        findViewById(R.id.saveWorldRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is passed exactly as typed, so an empty field sends an empty name.
                WorldRecordManager.setWorldRecord(topScorerName.getText().toString());

                //start the game afresh, as SpacedOutView.restartGame() does
                Intent intent = new Intent(WorldRecordActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK ends this activity and everything under it, so
                // Back cannot return to the form or to the finished game.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
