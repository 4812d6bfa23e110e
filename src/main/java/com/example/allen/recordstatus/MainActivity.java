/*
 * Shows a checklist built from the bundled asset object.json and remembers which boxes are ticked.
 * The state lives in statusMap, keyed by each item's "key" with "1" or "0". loadStatus fills it
 * from the "value" shared preferences before initView builds the checkboxes, each checkbox
 * listener updates it, and onPause writes it back as "key:value," pairs. save can run once per
 * Monday: it adds the week's ticked count to a history string, clears the status and recreates the
 * activity.
 */
package com.example.allen.recordstatus;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landeria.moneyapp.goalrecord.R;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Checkbox state by item key, "1" for ticked and "0" for unticked. save sets it to null so
     * that the onPause caused by recreate writes nothing.
     */
    Map<String, String> statusMap;
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        statusMap = new HashMap<>();
        loadStatus();

        ll = findViewById(R.id.ll);

        // A JSON error partway through keeps the views already added and is otherwise ignored.
        try {
            initView();
        } catch (JSONException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (statusMap == null) return;
        // Each entry becomes key:value followed by a comma, in HashMap order; {"3":"1","5":"0"}
        // becomes "3:1,5:0," or the same pairs swapped.
        StringBuilder stringBuilder = new StringBuilder();
        for(Map.Entry<String, String> eventItem : statusMap.entrySet()){
            String myKey = eventItem.getKey();
            String value = eventItem.getValue();
            stringBuilder.append(myKey)
                    .append(":")
                    .append(value)
                    .append(",");
        }
         SharedPreferences.Editor editor = getSharedPreferences("value", MODE_PRIVATE).edit();
        editor.putString("objects", stringBuilder.toString());
        editor.commit();
    }

    private void loadStatus() {
        String values = getSharedPreferences("value", MODE_PRIVATE)
                .getString("objects", "");
        if (TextUtils.isEmpty(values)) return;
        // split drops the trailing empty string left by the final comma, so "3:1,5:0," gives two
        // pairs, each with the key before the colon and the value after it.
        String[] objects = values.split(",");
        for (String obj : objects) {
            String[] eventArr = obj.split(":");
            statusMap.put(eventArr[0], eventArr[1]);
        }
    }

    /**
     * 以布尔值真假展示的视图
     *
     * @throws JSONException json格式问题
     */
    private void initView() throws JSONException {
        JSONObject configJSON = null;
        try {
            AssetManager assetManager = getAssets();
            // Any failure to open or parse the asset leaves configJSON null, and the method
            // returns with an empty list.
            InputStream inputStream = assetManager.open("object.json");
            String configString = Tools.readFile(inputStream);
            configJSON = new JSONObject(configString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (configJSON == null) return;

        JSONArray jsonArray = configJSON.getJSONArray("objects");
        // The root needs "title" for the window title and "objects" for the groups. Each group
        // becomes a header TextView followed by one horizontal row of checkboxes.
        setTitle(configJSON.getString("title"));
        int len = jsonArray.length();

        for (int i = 0; i < len; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String groupName = jsonObject.getString("title");
            if (TextUtils.isEmpty(groupName)) continue;

            // 记录类型名
            TextView groupTV = new TextView(this);
            groupTV.setText(groupName);
            groupTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 6 raw pixels, not scaled by density.
            groupLayoutParams.topMargin = 6;
            groupTV.setLayoutParams(groupLayoutParams);
            ll.addView(groupTV);

            // 记录项
            LinearLayout groupLL = null;
            JSONArray jsonArrayItems = jsonObject.getJSONArray("items");
            int itemsLength = jsonArrayItems.length();
            for (int j = 0; j < itemsLength; j++) {
                JSONObject jsonObjectItem = jsonArrayItems.getJSONObject(j);
                final String itemName = jsonObjectItem.getString("name");
                final String key = jsonObjectItem.getString("key");
                if (TextUtils.isEmpty(itemName) || TextUtils.isEmpty(key)) continue;
                if (groupLL == null) {
                    groupLL = new LinearLayout(this);
                    groupLL.setOrientation(LinearLayout.HORIZONTAL);
                    groupLL.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                CheckBox cv = new CheckBox(this);
                cv.setText(itemName);
                boolean selected = "1".equals(statusMap.get(key));
                // The box is checked before its listener is attached, so restoring the saved state
                // does not fire a write back into statusMap.
                if (selected) cv.setChecked(true);
                cv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Unticking stores "0" instead of removing the key, so the key stays
                            // in the saved string.
                            statusMap.put(key, "1");
                        } else {
                            statusMap.put(key, "0");
                        }
                    }
                });
                groupLL.addView(cv);
            }
            // 没有有效记录项时不添加空行
            if (groupLL != null) ll.addView(groupLL);
        }
    }

    /**
     * 每周一保存本周完成数量并清空记录
     */
    public void save() {
        // 判断是否是周一
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and then parsing gives today's date at midnight. Only the day of week is read
        // from it, and current also serves as the marker searched for in history.
        String current = sdf.format(new Date());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(current));
        } catch (ParseException e) {}

        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayWeek != Calendar.MONDAY) {
            Toast.makeText(getApplicationContext(), "请周一操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // 本周是否已保存
        SharedPreferences tempSharedPreferences = getSharedPreferences("value", MODE_PRIVATE);
        String history = tempSharedPreferences.getString("history", "");
        // history is a plain string, so a substring match on today's date blocks a second save on
        // the same day.
        if (history.contains(current)) {
            Toast.makeText(getApplicationContext(), "今日已保存，请下周一再次保存", Toast.LENGTH_SHORT).show();
            return;
        }

        // 统计完成数量
        int trueCount = 0;
        for (Map.Entry<String, String> en : statusMap.entrySet()) {
            // Only entries equal to "1" are counted; keys left at "0" are stored but not counted.
            if ("1".equals(en.getValue())) trueCount++;
        }
        // 保存记录
        String weekStatus = current + " : " + trueCount + ",";
        weekStatus += history;
        SharedPreferences.Editor editor = tempSharedPreferences.edit();
        editor.putString("history", weekStatus);
        editor.commit();
        // 清空上次记录
        editor = getSharedPreferences("value", MODE_PRIVATE).edit();
        editor.putString("objects", "");
        editor.commit();
        Toast.makeText(getApplicationContext(), "存储成功，开始新一周的记录", Toast.LENGTH_LONG).show();
        statusMap = null;
        recreate();
    }

    public void showHistory() {
    }
}
