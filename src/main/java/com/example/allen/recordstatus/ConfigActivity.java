/*
 * Lets the user edit a list of goals, each a title with a target count, and save it to the
 * "config" shared preferences. On creation, initData reads the stored JSON into configMap and
 * titleHashCodes, initUI draws one card per entry, and the floating button adds new entries
 * through EditDialog. Both collections are keyed by the title's hashCode and change together:
 * titleHashCodes keeps the order, configMap holds the data. The save menu item asks for
 * confirmation, then doEdit rebuilds the JSON from the collections, clears the stored checkbox
 * status, and the activity finishes.
 */
package com.example.allen.recordstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.allen.recordstatus.ui.gallery.EditDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landeria.moneyapp.goalrecord.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActivity extends AppCompatActivity {
    /**
     * Pairs a goal title with its target count, which is also the number of items the goal is
     * stored with.
     */
    class ConfigItem {
        private String title;
        private int count;
        public ConfigItem(String title, int count) {
            this.title = title;
            this.count = count;
        }
        public String getTitle() {
            return title;
        }
        public int getCount() {
            return count;
        }
    }

    /**
     * Goal data keyed by String.hashCode of the title, so titles whose hash codes match count as
     * one entry.
     */
    private Map<Integer, ConfigItem> configMap = new HashMap<>();
    /**
     * Hash codes in the order entries were loaded or added. initUI and doEdit iterate this list,
     * so it fixes both card order and saved order, and the add handler uses it for the duplicate
     * check.
     */
    private List<Integer> titleHashCodes = new ArrayList<>();

    LinearLayout cardContainer;
    /**
     * Holds this activity so the anonymous listeners can pass it as a Context.
     */
    Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_config);
        currentActivity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cardContainer = findViewById(R.id.ll);
        // If initData throws partway, initUI is skipped, so no cards are drawn, even for entries
        // already parsed, and the error is only printed.
        try {
            initData();
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FloatingActionButton fab = findViewById(R.id.add);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EditDialog(currentActivity, new EditDialog.EditConfirm() {
                    @Override
                    public boolean onConfirm(String title, int count) {
                        // A title that is already present is rejected by returning false and
                        // nothing changes. Otherwise the map, the list and the layout are updated
                        // together, and true is returned.
                        int hashCode = title.hashCode();
                        // 目标已存在
                        if (titleHashCodes.contains(hashCode)) return false;
                        // 加入map
                        configMap.put(hashCode, new ConfigItem(title, count));
                        titleHashCodes.add(hashCode);
                        addItemInLayout(title, count);
                        return true;
                    }
                }).show();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() throws JSONException {
        // The expected stored form is {"objects":[{"title":..., "items":[...]}]}. Only the length
        // of each items array is kept, as the count, which matches what doEdit writes.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String configs = sp.getString("objects", "");
        if (TextUtils.isEmpty(configs)) return; // 无本地存储
        JSONObject configJSON = new JSONObject(configs);
        JSONArray objects = configJSON.getJSONArray("objects");
        int objectsLen = objects.length();

        for (int i=0; i<objectsLen; i++) {
            JSONObject object = objects.getJSONObject(i);
            String title = object.getString("title");
            // Entries with an empty title or an empty items array are skipped, so they are left
            // out of the next save. A missing "title" or "items" key makes org.json throw, which
            // ends the whole load.
            if (TextUtils.isEmpty(title)) continue;
            JSONArray items = object.getJSONArray("items");
            if (items == null || items.length() <= 0) continue;
            int eventKey = title.hashCode();
            configMap.put(eventKey, new ConfigItem(title, items.length()));
            titleHashCodes.add(eventKey);
        }
    }

    private void initUI() {
        for(int titleCode : titleHashCodes){
            // Looks up each code in configMap; every listed code has a map entry because both
            // collections are filled together.
            addItemInLayout(configMap.get(titleCode).getTitle(), configMap.get(titleCode).getCount());
        }
    }

    private void addItemInLayout(String title, int count) {
        // The card is inflated with a null parent, so no layout params come from the XML root;
        // they are set explicitly below.
        View cardView = LayoutInflater.from(currentActivity).inflate(R.layout.list_card_layout_edit,null);
        TextView titleTV = cardView.findViewById(R.id.title);
        titleTV.setText(title);
        TextView countTV = cardView.findViewById(R.id.count);
        countTV.setText("目标数："+count);
        cardView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(currentActivity)
                        .setMessage("移除本条目标？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card is hidden, not removed from cardContainer. Removal goes
                                // by the index from indexOf, because passing the int hash code
                                // straight to List.remove would select the index overload and
                                // treat the code as a position.
                                cardView.setVisibility(View.GONE);
                                int eventKey = title.hashCode();
                                configMap.remove(eventKey);
                                titleHashCodes.remove(titleHashCodes.indexOf(eventKey));
                            }
                        })
                        .setNegativeButton("取消", null).create();
                dialog.show();
                // getButton only returns the buttons once the dialog has been shown, so the
                // recoloring has to follow show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The top and bottom gaps are the values Tools.dp2px returns for 12 and 4, cast to int.
        layoutParams.topMargin = (int)Tools.dp2px(12, currentActivity);
        layoutParams.bottomMargin = (int)Tools.dp2px(4, currentActivity);
        cardView.setLayoutParams(layoutParams);
        cardContainer.addView(cardView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_config, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Only the save item is handled here; any other item goes to the default handler.
        if (id == R.id.action_save) { saveConfig(); return true; }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the stored JSON from titleHashCodes in order, skipping entries with blank titles or
     * counts below 1, and writes one item per unit of count. Item keys come from objectCounter,
     * which runs across all goals, so the keys are unique overall: goal A with 2 and goal B with 3
     * get keys "1","2" and "3","4","5".
     */
    private void doEdit() throws Exception {
        JSONArray configArr = new JSONArray();
        int objectCounter = 0;
        // 遍历编辑好的
        for (int titleCode : titleHashCodes) {
            ConfigItem configItem = configMap.get(titleCode);
            if (configItem == null) continue;
            String title = configItem.getTitle();
            int count = configItem.getCount();
            if (configItem == null
                    || title == null
                    || title.trim().isEmpty()
                    || count < 1) continue;
            JSONObject object = new JSONObject();
            object.put("title", title);
            JSONArray items = new JSONArray();
            for(int i=0; i<count; i++) {
                objectCounter++;
                JSONObject item = new JSONObject();
                item.put("key", String.valueOf(objectCounter));
                items.put(item);
            }
            object.put("items", items);
            configArr.put(object);
        }
        JSONObject configRoot = new JSONObject();
        configRoot.put("objects", configArr);
        //写入本地存储
        SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
        editor.putString("objects", configRoot.toString());
        // commit writes synchronously, so the data is stored before the activity finishes.
        editor.commit();
        // 清空上次记录
        editor = getSharedPreferences("value", MODE_PRIVATE).edit();
        editor.putString("objects", "");
        editor.commit();
    }

    public void saveConfig(){
        // At least one goal is required; with none, a toast is shown and nothing is written.
        if (titleHashCodes.size() < 1 || configMap.size() < 1) {
            Toast.makeText(currentActivity,"至少创建一条目标",Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog dialog = new  AlertDialog.Builder(currentActivity)
                .setTitle("保存我的目标")
                .setMessage("新的目标将替换之前的数据，开始崭新的记录哦！")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 保存并返回主页
                        try {
                            // A failure in doEdit only produces a toast with the exception
                            // message. The static RecordActivity.config flag is still set and the
                            // activity still finishes.
                            doEdit();
                        } catch (Exception e) {
                            Toast.makeText(currentActivity,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        RecordActivity.config = true;
                        finish();
                    }
                })
                .setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }
}
