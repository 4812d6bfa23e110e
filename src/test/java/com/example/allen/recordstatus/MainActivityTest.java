/*
 * Checks that the weekly goal screen lays its goals out as title rows and checkbox rows. It also
 * checks that a ticked checkbox is still ticked when the screen is created again.
 */
package com.example.allen.recordstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeria.moneyapp.goalrecord.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static LinearLayout row(MainActivity activity, int group) {
        // The list alternates a title view and a row of checkboxes for each group, so group g's
        // row is child 2g+1; group 1's row is child 3.
        return (LinearLayout) ((LinearLayout) activity.findViewById(R.id.ll)).getChildAt(2 * group + 1);
    }

    @Test
    public void showsGroupsOfCheckBoxesAndKeepsTickedOnes() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = first.get();
        assertEquals("本周目标", activity.getSupportActionBar().getTitle().toString());
        LinearLayout groups = activity.findViewById(R.id.ll);
        // Six children mean three groups; child 2 is the second group's title.
        assertEquals(6, groups.getChildCount());
        assertEquals("运动", ((TextView) groups.getChildAt(2)).getText().toString());
        assertEquals(2, row(activity, 1).getChildCount());
        CheckBox swim = (CheckBox) row(activity, 1).getChildAt(1);
        assertEquals("游泳", swim.getText().toString());
        swim.performClick();
        // The first screen is run through to destroy before the second is built, so the tick
        // cannot come from the old views.
        first.pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((CheckBox) row(second, 1).getChildAt(1)).isChecked());
        assertFalse(((CheckBox) row(second, 1).getChildAt(0)).isChecked());
    }
}
