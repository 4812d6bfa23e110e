/*
 * Shows the user's goals as cards, each with a row of chips whose checked state is the progress
 * record. Goal definitions come from the "objects" JSON in the "config" prefs, which is seeded
 * from the object.json asset when that entry is empty. Chip states live in statusMap and are saved
 * to the "value" prefs as "key:value," text. loadStatus must fill statusMap before bindData builds
 * the cards, because bindData reads the map to pre-check chips. Chip listeners then write back
 * into the same map, and onPause saves it. The options menu opens ConfigActivity or AboutActivity,
 * or wipes all saved records.
 */
package com.example.allen.recordstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.landeria.moneyapp.goalrecord.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordActivity extends AppCompatActivity {

    /**
     * Kept so the delayed hint runnable can build its dialog on this activity.
     */
    Activity currentActivity;
    LinearLayout cardContainer;
    /**
     * Chip state by item key: "1" means checked and "0" unchecked. A key that is absent shows as
     * unchecked.
     */
    Map<String, String> statusMap;

    /**
     * When true, the next onResume reloads statusMap and rebuilds the cards, then resets the flag.
     * It is static, so it can be set through the class without holding this activity.
     */
    public static boolean config = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);

        currentActivity = this;

        cardContainer = findViewById(R.id.ll);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        statusMap = new HashMap<>();
        // States are loaded first because bindData looks up each chip's key in statusMap.
        loadStatus();
        // A malformed config JSON is only logged, and the screen is left without cards.
        try {
            bindData();
        } catch (Exception e) {
            Log.e("binddata", e.getMessage(), e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Without the flag, coming back to this screen keeps the current cards and map as they
        // are.
        if (config) {
            config = false;
            // Start from an empty map so only what loadStatus reads back from prefs remains.
            statusMap = new HashMap<>();
            loadStatus();
            try {
                bindData();
            } catch (Exception e) {
                Log.e("binddata", e.getMessage(), e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusMap == null) return;


        // Each pair is written as key:value followed by a comma, e.g. {3=1, 5=0} becomes
        // "3:1,5:0," (HashMap order varies). loadStatus parses this format back.
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : statusMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            stringBuilder.append(key)
                    .append(":")
                    .append(value)
                    .append(",");
        }

        SharedPreferences sharedPreferences = getSharedPreferences("value", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("objects", stringBuilder.toString());
        // commit writes synchronously, so the record is stored before the paused activity can be
        // killed.
        editor.commit();
    }


    private void loadStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("value", MODE_PRIVATE);
        String value = sharedPreferences.getString("objects", "");

        // With no saved record, statusMap stays as the caller created it.
        if (TextUtils.isEmpty(value)) return;
        // split drops trailing empty strings, so the final comma of "3:1,5:0," yields just the two
        // pairs.
        String[] split = value.split(",");
        for (String s : split) {
            String[] pair = s.split(":");
            statusMap.put(pair[0], pair[1]);
        }
    }


    /**
     * Rebuilds all cards from the JSON in the "config" prefs. When that is empty, it seeds the
     * prefs from the object.json asset and shows a hint dialog after 3 seconds, unless the screen
     * is gone by then. Exceptions from missing JSON fields reach the caller.
     */
    private void bindData() throws Exception {
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        String value = sharedPreferences.getString("objects", "");

        // Stays null when reading or parsing the asset fails. The catch below swallows that error,
        // and the method returns with the current cards kept.
        JSONObject jsonRoot = null;
        if (TextUtils.isEmpty(value)) {
            try {
                // readFileOnce gives the asset text only on its first successful call; afterwards
                // the seeded copy in prefs serves bindData.
                String read = Tools.readFileOnce(this, getAssets().open("object.json"));
                jsonRoot = new JSONObject(read);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The asset JSON is stored so later runs and the config screen read the same goals
                // from prefs.
                editor.putString("objects", read);
                editor.commit();

                cardContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A screen that is gone by now has no window to show the hint on.
                        if (isFinishing() || isDestroyed()) return;
                        AlertDialog dialog = new AlertDialog.Builder(currentActivity)
                                .setMessage("点击<我的配置>，创建个人目标～")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).
                                setTextColor(getResources().getColor(R.color.custom1));
                    }
                }, 3000);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            jsonRoot = new JSONObject(value);
        }

        if (jsonRoot == null) return;

        // Old cards are cleared so a rebuild from onResume or the clear action does not stack
        // duplicates.
        if (cardContainer.getChildCount() > 0) {
            cardContainer.removeAllViews();
        }

        JSONArray objects = jsonRoot.getJSONArray("objects");
        int length = objects.length();
        for (int i = 0; i < length; i ++) {
            JSONObject jsonObject = objects.getJSONObject(i);
            String title = jsonObject.getString("title");
            if (TextUtils.isEmpty(title)) continue;

            // Inflated without a parent, so the layout params set below decide its width and
            // margins.
            View cardLayout = LayoutInflater.from(this).inflate(R.layout.list_card_layout, null);
            TextView textView = cardLayout.findViewById(R.id.title);
            textView.setText(title);

            ChipGroup chipGroup = cardLayout.findViewById(R.id.chips);
            JSONArray items = jsonObject.getJSONArray("items");
            int itemsLength = items.length();
            for (int j = 0; j < itemsLength; j ++) {
                JSONObject item = items.getJSONObject(j);
                String key = item.getString("key");
                if (TextUtils.isEmpty(key)) continue;

                Chip chipItem = (Chip) LayoutInflater.from(this).inflate(R.layout.list_card_item, null);

                // Only a stored "1" pre-checks the chip. It is checked before the listener is
                // attached, so this setup does not write back into statusMap.
                if ("1".equals(statusMap.get(key))) {
                    chipItem.setText("完成");
                    chipItem.setChecked(true);
                }

                // Each toggle updates the label and records "1" or "0" under this item's key, and
                // onPause persists the map. Calling setChecked with the state it already has does
                // not fire the listener again.
                chipItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            chipItem.setText("完成");
                            chipItem.setChecked(true);
                            statusMap.put(key, "1");
                        } else {
                            chipItem.setText("未完成");
                            chipItem.setChecked(false);
                            statusMap.put(key, "0");
                        }
                    }
                });
                chipGroup.addView(chipItem);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted to pixels, e.g. 12dp becomes 36px at 480dpi.
            layoutParams.topMargin = (int) Tools.dp2px(12, this);
            layoutParams.bottomMargin = (int) Tools.dp2px(4, this);

            cardLayout.setLayoutParams(layoutParams);
            cardContainer.addView(cardLayout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_config) {
            Intent intent = new Intent();
            intent.setClass(this, ConfigActivity.class);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.action_clear) {
            // The dialog listener needs the activity as a Context, and inside the anonymous class
            // "this" is the listener.
            final Context context = this;
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("清空目标所有记录？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Wipe the saved records, then rebuild with an empty map so every chip
                            // shows unchecked. onPause later saves that empty map.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("value", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("objects", "");
                            editor.commit();

                            statusMap = new HashMap<>();
                            try {
                                bindData();
                            } catch (Exception e) {
                                Log.e("binddata", e.getMessage(), e);
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            return true;
        }
        if (item.getItemId() == R.id.action_about) {
            Intent intent = new Intent();
            intent.setClass(this, AboutActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
