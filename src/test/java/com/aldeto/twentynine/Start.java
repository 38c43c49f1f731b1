/*
 * Plays a game interactively. main runs the single JUnit method under Robolectric, which reads
 * commands until standard input ends, applies each to the live MainActivity, and prints the state
 * and screen. The controller and activity fields are shared by every command and are replaced
 * together when the person leaves the screen.
 */
package com.aldeto.twentynine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: builds MainActivity through Robolectric's activity controller as
 * Android would, lets the main looper run, and saves the screen as a PNG whose path it prints.
 * Actions are read from standard input, one a line: "bid N", "pass", a button's id ("buttonHearts",
 * "buttonDouble", "buttonShowTrump"...), "card I" (the I-th card of the person's hand, from 0),
 * "wait S" (seconds), "leave" (the person leaves the screen and opens it again). After each the table is printed and the PNG saved again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {

    public static void main(String[] args) {
        // This is set before JUnitCore starts Robolectric, so Android classes are instrumented at
        // run time rather than taken from preinstrumented jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when run passed; each failure's stack trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Test
    public void run() throws Exception {
        // setup() brings the activity to resumed; idling two seconds lets any computer seat that
        // acts first do so before the first print.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(2);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // show runs before every read, so the starting table is printed, and once more after the
        // last command before input ends.
        do {
            show();
            line = in.readLine();
            if (line != null) {
                // Words are split on runs of whitespace after trimming, so extra spaces do not
                // shift the argument.
                act(line.trim().split("\\s+"));
            }
        } while (line != null);
    }

    void act(String[] words) {
        if (words[0].equals("bid")) {
            // The bid is matched by button text, and every button whose text equals the number is
            // clicked; a number with no button clicks nothing.
            ViewGroup bids = activity.findViewById(com.twentynine29.kmominur.R.id.bidButtons);
            for (int i = 0; i < bids.getChildCount(); i++) {
                if (((Button) bids.getChildAt(i)).getText().toString().equals(words[1])) {
                    bids.getChildAt(i).performClick();
                }
            }
        } else if (words[0].equals("pass")) {
            click("buttonPass");
        } else if (words[0].equals("card")) {
            int index = Integer.parseInt(words[1]);
            // An index past the end of the hand is ignored.
            if (index < activity.seats[1].hand.size()) {
                activity.seats[1].hand.get(index).performClick();
            }
        } else if (words[0].equals("leave")) {
            // Both fields are replaced, so later commands act on the new activity.
            controller.pause().stop().destroy();
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        } else if (words[0].equals("wait")) {
            idle(Integer.parseInt(words[1]));
            // wait returns early to skip the extra one-second idle that follows every other
            // command.
            return;
        } else {
            // Any other word is taken as the name of a view id.
            click(words[0]);
        }
        idle(1);
    }

    void click(String name) {
        // getIdentifier returns 0 for an unknown name, which matches no view, so an unknown or
        // hidden control is skipped.
        View v = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.performClick();
        }
    }

    void idle(int seconds) {
        // Runs every main-looper task due within the given time and advances the clock, so posted
        // computer moves happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void show() throws Exception {
        Intent message;
        // Every recorded alert start is drained and printed, so each message appears once.
        while ((message = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("MESSAGE: " + message.getStringExtra("title") + " - " + message.getStringExtra("message"));
        }
        StringBuilder out = new StringBuilder();
        out.append(((TextView) activity.findViewById(com.twentynine29.kmominur.R.id.textStatus)).getText()).append('\n');
        for (int i = 0; i < 4; i++) {
            out.append(activity.seatViews[i].getText()).append(" | cards ").append(activity.seats[i].hand.size())
                    .append(" | table ").append(activity.playedValue(i)).append('\n');
        }
        out.append("Your hand:");
        for (Card c : activity.seats[1].hand) {
            out.append(' ').append(c.id).append(c.isPlayable ? "" : "x");
        }
        out.append("\nTurn: ").append(activity.turn).append(", phase ").append(activity.game.gameState);
        System.out.println(out);
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, under the 800 by 480 dp landscape
        // config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The same file, relative to the working directory, is overwritten each time.
        File file = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
