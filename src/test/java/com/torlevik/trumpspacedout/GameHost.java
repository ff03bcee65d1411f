/*
 * Lets a Robolectric test drive a SpacedOutView by hand. It finds the view that MainActivity
 * placed in its content and swaps itself in by reflection as the view's holder. Frames run by
 * calling the view's update and then draw. Each lockCanvas hands out a canvas over one reusable
 * ARGB bitmap that records every drawText string, and each post counts a frame. Tests therefore
 * read texts for the latest frame and frames for progress.
 */
package com.torlevik.trumpspacedout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;

import com.torlevik.trumpspacedout.activities.MainActivity;
import com.torlevik.trumpspacedout.helpers.ScoreKeeper;
import com.torlevik.trumpspacedout.views.SpacedOutView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The host's part in the tests. Robolectric's SurfaceView holder has no surface, so this one has
 * a valid surface, draws on a bitmap and keeps the text drawn in the last frame; it also tells
 * Robolectric's MediaPlayer about the swish. Frames and touches go through the view's own update,
 * draw and onTouchEvent.
 */
public class GameHost extends ShadowSurfaceView.FakeSurfaceHolder {

    public final SpacedOutView view;
    public final Point size = new Point();
    public final List<String> texts = new ArrayList<>();
    public final AtomicInteger frames = new AtomicInteger();
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private final Bitmap bitmap;

    public GameHost(Activity activity) throws Exception {
        // Expects the game view to be the first child of the content frame, where setContentView
        // leaves it; otherwise the cast fails.
        view = (SpacedOutView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        // Replaces the view's ourHolder field, so the view's later lockCanvas and
        // unlockCanvasAndPost calls land here. MainActivityTest does this before resume starts the
        // loop.
        field("ourHolder").set(view, this);
        // Registers a 300 ms duration and no preparation delay for the swish resource URI, which
        // Robolectric's MediaPlayer needs before it can load that media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + R.raw.swish), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** A game made by MainActivity, created but not resumed, so only the test runs its frames. */
    public static GameHost newGame() throws Exception {
        return new GameHost(Robolectric.buildActivity(MainActivity.class).create().get());
    }

    public void frames(int count) throws Exception {
        // The methods are fetched by reflection and opened once. Each frame is then exactly one
        // update followed by one draw.
        Method update = SpacedOutView.class.getDeclaredMethod("update");
        Method draw = SpacedOutView.class.getDeclaredMethod("draw");
        update.setAccessible(true);
        draw.setAccessible(true);
        for (int i = 0; i < count; i++) {
            update.invoke(view);
            draw.invoke(view);
        }
    }

    public void touch(int action, int x, int y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public ScoreKeeper scoreKeeper() throws Exception {
        return (ScoreKeeper) field("scoreKeeper").get(view);
    }

    public Field field(String name) throws Exception {
        Field field = SpacedOutView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public Canvas lockCanvas() {
        // Cleared at every lock, so texts holds only the strings of the latest frame drawn.
        texts.clear();
        return new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // Nothing is copied or shown; posting only counts, which MainActivityTest watches to see
        // the loop run and stop.
        frames.incrementAndGet();
    }
}
