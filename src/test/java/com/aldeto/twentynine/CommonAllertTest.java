/*
 * Starts commonallert with title, message and shouldLongWait extras. Checks that the two text
 * views show the extras, that a back press leaves the activity open, and that its OK button closes
 * it.
 */
package com.aldeto.twentynine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.twentynine29.kmominur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonAllertTest {

    @Test
    public void showsExtrasIgnoresBackAndClosesThroughItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), commonallert.class)
                .putExtra("title", "Bid won")
                .putExtra("message", "You bid 18")
                .putExtra("shouldLongWait", true);
        // setup() runs create, start and resume, so the layout is inflated and the extras are
        // applied before the views are read.
        ActivityController<commonallert> controller =
                Robolectric.buildActivity(commonallert.class, intent).setup();
        commonallert activity = controller.get();

        assertEquals("Bid won", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("You bid 18", ((TextView) activity.findViewById(R.id.textViewMessage)).getText().toString());

        // isFinishing staying false shows that the back press was swallowed rather than finishing
        // the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        Button button = activity.findViewById(R.id.button);
        assertEquals("OK", button.getText().toString());
        // performClick returns true only when a click listener ran, so this also checks that the
        // button has one.
        assertTrue(button.performClick());
        assertTrue(activity.isFinishing());
    }
}
