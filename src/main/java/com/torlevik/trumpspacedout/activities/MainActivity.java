/*
 * Builds a SpacedOutView sized to the display and makes it the whole content, then registers a
 * listener with WorldRecordManager and calls getWorldRecord. The view's resume and pause are tied
 * to this activity's onResume and onPause, so the game loop starts and stops with it.
 */
package com.torlevik.trumpspacedout.activities;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;

import com.torlevik.trumpspacedout.helpers.WorldRecordManager;
import com.torlevik.trumpspacedout.views.SpacedOutView;

/**
 * Launcher: shows the game full screen and runs its loop only while in front.
 */
public class MainActivity extends Activity {

    private SpacedOutView spacedOutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get the screen size so the game fills the display
        Point size = new Point();
        // getSize fills the point with the display's width and height in pixels, which the view
        // receives as its screen size.
        getWindowManager().getDefaultDisplay().getSize(size);

        spacedOutView = new SpacedOutView(this, size.x, size.y);
        setContentView(spacedOutView);

        //the game compares scores with the world record once both nodes have arrived
        WorldRecordManager.registerListener(new WorldRecordManager.Listener() {
            @Override
            public void onStateChange(boolean gotWorldRecord) {
                WorldRecordManager.internetConnection = gotWorldRecord;
            }
        });
        WorldRecordManager.getWorldRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pause() in onPause; MainActivityTest checks that the game thread is gone
        // after pause and that no frames are drawn afterwards.
        spacedOutView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        spacedOutView.pause();
    }
}
