/*
 * Exercises the record screen under Robolectric: seeding goals on first start, the delayed hint,
 * chips that keep their ticks across restarts, clearing, and the about screen. chips and clickMenu
 * are package-visible so ConfigActivityTest can reuse them.
 */
package com.example.allen.recordstatus;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.allen.recordstatus.ui.home.HomeFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.landeria.moneyapp.goalrecord.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    /**
     * Flattens every card's ChipGroup into one list in card order, then chip order, so an index
     * counts across cards: with the seeded 3, 2 and 3 chips, index 2 is the first card's last
     * chip.
     */
    static List<Chip> chips(RecordActivity activity) {
        List<Chip> chips = new ArrayList<>();
        LinearLayout cards = activity.findViewById(R.id.ll);
        for (int i = 0; i < cards.getChildCount(); i++) {
            ChipGroup group = cards.getChildAt(i).findViewById(R.id.chips);
            for (int j = 0; j < group.getChildCount(); j++) chips.add((Chip) group.getChildAt(j));
        }
        return chips;
    }

    static void clickMenu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction is true only when an item with that id was found and handled, so
        // a missing item fails here; idling afterwards runs anything the click posted.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartSeedsConfigAndShowsCardsThenHint() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();

        JSONObject config = new JSONObject(
                activity.getSharedPreferences("config", MODE_PRIVATE).getString("objects", ""));
        assertEquals("早起", config.getJSONArray("objects").getJSONObject(0).getString("title"));
        LinearLayout cards = activity.findViewById(R.id.ll);
        assertEquals(3, cards.getChildCount());
        assertEquals("运动", ((TextView) cards.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(8, chips(activity).size());
        for (Chip chip : chips(activity)) assertEquals("未完成", chip.getText().toString());

        // The looper is advanced three seconds so the hint has appeared before the test looks for
        // the dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("点击<我的配置>，创建个人目标～", shadowOf(hint).getMessage().toString());
    }

    @Test
    public void hintIsDroppedWhenItsScreenIsGoneWithinThreeSeconds() {
        // A plain host adds and removes a HomeFragment, then the config preferences are cleared so
        // the record screen below starts with no stored goals.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        host.getFragmentManager().beginTransaction().remove(home).commitNow();
        host.getSharedPreferences("config", MODE_PRIVATE).edit().clear().commit();

        // The record screen is destroyed right after setup; idling past the three seconds must
        // then show no dialog.
        Robolectric.buildActivity(RecordActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void tickedChipComesBackAfterRestart() {
        ActivityController<RecordActivity> first = Robolectric.buildActivity(RecordActivity.class).setup();
        // Index 2 is the first card's last chip; clicking it switches its text to 完成.
        Chip chip = chips(first.get()).get(2);
        chip.performClick();
        assertEquals("完成", chip.getText().toString());
        first.pause().stop().destroy();

        List<Chip> chips = chips(Robolectric.buildActivity(RecordActivity.class).setup().get());
        assertTrue(chips.get(2).isChecked());
        assertEquals("完成", chips.get(2).getText().toString());
        // The neighbouring chip stays unticked, so only the clicked one came back.
        assertEquals("未完成", chips.get(1).getText().toString());
    }

    @Test
    public void clearConfirmedUnticksEveryChipAndEmptiesValue() {
        ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordActivity activity = controller.get();
        chips(activity).get(0).performClick();
        // Pausing and resuming with one chip ticked gives the clear something to remove.
        controller.pause().resume();

        clickMenu(activity, R.id.action_clear);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Clearing keeps all eight chips but unticks them and leaves an empty string under value.
        assertEquals(8, chips(activity).size());
        for (Chip chip : chips(activity)) assertEquals("未完成", chip.getText().toString());
        assertEquals("", activity.getSharedPreferences("value", MODE_PRIVATE).getString("objects", null));
    }

    @Test
    public void aboutOpensWithItsToolbar() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        clickMenu(activity, R.id.action_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, since Robolectric only records it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("关于", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
