/*
 * Drives the goal editor under Robolectric, reached through the record screen's menu. It checks
 * what the editor lists, how its add dialog screens names, and how delete and save change the
 * stored goals. It also checks how the record screen rebuilds after a save. The helpers share this
 * flow, and savedGoals reads back the config preference the editor writes.
 */
package com.example.allen.recordstatus;

import static android.content.Context.MODE_PRIVATE;
import static com.example.allen.recordstatus.RecordActivityTest.chips;
import static com.example.allen.recordstatus.RecordActivityTest.clickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.allen.recordstatus.ui.gallery.EditDialog;
import com.google.android.material.chip.Chip;
import com.landeria.moneyapp.goalrecord.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    /**
     * Robolectric only records the started intent, so the editor is built by hand from that same
     * intent after checking that it targets ConfigActivity.
     */
    private static ConfigActivity openEditor(RecordActivity record) {
        clickMenu(record, R.id.action_config);
        Intent intent = shadowOf(record).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();
    }

    /**
     * Indexes the editor's cards by their title text, hidden ones included; a later card with a
     * repeated title would replace the earlier one in the map.
     */
    private static Map<String, View> cards(ConfigActivity editor) {
        Map<String, View> cards = new HashMap<>();
        LinearLayout list = editor.findViewById(R.id.ll);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.put(((TextView) card.findViewById(R.id.title)).getText().toString(), card);
        }
        return cards;
    }

    private static String countOf(View card) {
        return ((TextView) card.findViewById(R.id.count)).getText().toString();
    }

    /**
     * Clicks the positive button of the newest AlertDialog, then idles the main looper so work the
     * click posts has run before the caller asserts.
     */
    private static void confirmLatestAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Parses the JSON stored under objects in the config preferences; with nothing stored, the
     * empty default is not valid JSON and the parse throws.
     */
    private static JSONArray savedGoals(ConfigActivity editor) throws Exception {
        return new JSONObject(editor.getSharedPreferences("config", MODE_PRIVATE).getString("objects", ""))
                .getJSONArray("objects");
    }

    @Test
    public void configMenuOpensEditorListingEachGoalWithItsCount() {
        ConfigActivity editor = openEditor(Robolectric.buildActivity(RecordActivity.class).setup().get());
        Map<String, View> cards = cards(editor);
        // The seeded goals give three cards holding 3, 2 and 3 targets, the same eight the record
        // screen shows as chips.
        assertEquals(3, cards.size());
        assertEquals("目标数：3", countOf(cards.get("早起")));
        assertEquals("目标数：2", countOf(cards.get("运动")));
        assertEquals("目标数：3", countOf(cards.get("读书")));
    }

    @Test
    public void addDialogRejectsEmptyAndListedNamesAndAddsANewOne() {
        ConfigActivity editor = openEditor(Robolectric.buildActivity(RecordActivity.class).setup().get());
        editor.findViewById(R.id.add).performClick();
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.title);

        // A name of only spaces counts as empty: a toast is shown and the dialog stays open.
        name.setText("  ");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请输入有效的目标名称～", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Surrounding spaces are trimmed before the duplicate check, so this matches the listed
        // goal 运动 and is refused.
        name.setText(" 运动 ");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("目标名称已存在，另起个名字吧～", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        name.setText("喝水");
        dialog.findViewById(R.id.confirm).performClick();
        // A fresh name closes the dialog and adds a fourth card whose count starts at 7.
        assertFalse(dialog.isShowing());
        assertEquals(4, cards(editor).size());
        assertEquals("目标数：7", countOf(cards(editor).get("喝水")));
    }

    @Test
    public void deleteConfirmedHidesCardAndLeavesGoalOutOfSave() throws Exception {
        ConfigActivity editor = openEditor(Robolectric.buildActivity(RecordActivity.class).setup().get());
        View card = cards(editor).get("运动");
        card.findViewById(R.id.delete).performClick();
        confirmLatestAlert();
        // Deleting only hides the card, so it stays in the layout; the save is what drops the
        // goal, keeping the others in order.
        assertEquals(View.GONE, card.getVisibility());

        clickMenu(editor, R.id.action_save);
        confirmLatestAlert();
        JSONArray goals = savedGoals(editor);
        assertEquals(2, goals.length());
        assertEquals("早起", goals.getJSONObject(0).getString("title"));
        assertEquals("读书", goals.getJSONObject(1).getString("title"));
    }

    @Test
    public void saveRefusesNoGoalsElseRenumbersKeysAndRecordRebuilds() throws Exception {
        // Built on its own, before any record screen has seeded goals, the editor has nothing to
        // save, so saving is refused with a toast and the screen stays open.
        ConfigActivity empty = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        clickMenu(empty, R.id.action_save);
        assertEquals("至少创建一条目标", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        // commit writes synchronously, so the record screen built next reads these two goals with
        // keys 8, 9 and 1, 2, 3.
        empty.getSharedPreferences("config", MODE_PRIVATE).edit().putString("objects",
                "{\"objects\":[{\"title\":\"A\",\"items\":[{\"key\":\"8\"},{\"key\":\"9\"}]},"
                        + "{\"title\":\"B\",\"items\":[{\"key\":\"1\"},{\"key\":\"2\"},{\"key\":\"3\"}]}]}").commit();
        ActivityController<RecordActivity> record = Robolectric.buildActivity(RecordActivity.class).setup();
        // One chip is ticked before the editor opens, and the record screen is paused so resuming
        // it later shows what the save changed.
        chips(record.get()).get(0).performClick();
        ConfigActivity editor = openEditor(record.get());
        record.pause();

        clickMenu(editor, R.id.action_save);
        confirmLatestAlert();
        JSONArray goals = savedGoals(editor);
        // Keys are renumbered from 1 across goals in order: A's 8, 9 become 1, 2 and B's 1, 2, 3
        // continue as 3, 4, 5.
        assertEquals("[{\"key\":\"1\"},{\"key\":\"2\"}]", goals.getJSONObject(0).getString("items"));
        assertEquals("[{\"key\":\"3\"},{\"key\":\"4\"},{\"key\":\"5\"}]", goals.getJSONObject(1).getString("items"));
        // Saving also empties the ticks stored under value and finishes the editor.
        assertEquals("", editor.getSharedPreferences("value", MODE_PRIVATE).getString("objects", null));
        assertTrue(editor.isFinishing());

        record.resume();
        // On resume the record screen rebuilds from the saved goals: five chips, none ticked,
        // including the one ticked earlier.
        assertEquals(5, chips(record.get()).size());
        for (Chip chip : chips(record.get())) assertEquals("未完成", chip.getText().toString());
    }
}
