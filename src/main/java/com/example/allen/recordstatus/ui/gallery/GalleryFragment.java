/*
 * Config screen that lists each goal as a card with its title, target count and a delete button.
 * initData reads the "config" prefs JSON into configMap, keyed by title hash code, and into
 * titleHashCodes, which keeps card order. initUI and the delete action work on these two together,
 * and doEdit writes them back. Saving starts on a SaveConfigEvent from EventBus, and the fragment
 * is registered for it only between onCreateView and onDestroyView. A confirmed save rewrites the
 * goal config, clears all chip records in the "value" prefs and posts a NavigateEvent.
 */
package com.example.allen.recordstatus.ui.gallery;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.allen.recordstatus.Tools;
import com.example.allen.recordstatus.event.NavigateEvent;
import com.example.allen.recordstatus.event.SaveConfigEvent;
import com.landeria.moneyapp.goalrecord.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment {

    LinearLayout cardContainer;
    RelativeLayout mNativeSpotAdLayout;

    /**
     * A goal's title and its number of chips (items).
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
     * Goal data by title hash. titleHashCodes holds the same keys in display and save order.
     */
    private Map<Integer, ConfigItem> configMap = new HashMap<>();
    private List<Integer> titleHashCodes = new ArrayList<>();


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_config, container, false);

        cardContainer = root.findViewById(R.id.ll);

        // A JSON error is only printed, and the list keeps whatever goals were read before the
        // error.
        try {
            initData();
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so a later SaveConfigEvent is not delivered to
        // a fragment without a view.
        EventBus.getDefault().unregister(this);

        if (mNativeSpotAdLayout!=null && mNativeSpotAdLayout.getVisibility()!= View.GONE) {
            mNativeSpotAdLayout.removeAllViews();
            mNativeSpotAdLayout.setVisibility(View.GONE);
        }
    }


    private void initData() throws JSONException {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("objects", "");

        if (TextUtils.isEmpty(value)) return;

        JSONObject jsonRoot = new JSONObject(value);

        JSONArray objects = jsonRoot.getJSONArray("objects");
        int length = objects.length();
        for (int i = 0; i < length; i ++) {
            JSONObject jsonObject = objects.getJSONObject(i);
            String title = jsonObject.getString("title");
            if (TextUtils.isEmpty(title)) continue;

            JSONArray items = jsonObject.getJSONArray("items");
            // The item count becomes the goal's target count, e.g. a goal with 3 items loads as
            // count 3.
            if (items == null || items.length() <= 0) continue;

            int hashCode = title.hashCode();
            configMap.put(hashCode, new ConfigItem(title, items.length()));
            titleHashCodes.add(hashCode);
        }
    }


    private void initUI() {

        // Cards follow titleHashCodes, the order that doEdit saves in.
        for (int i : titleHashCodes) {
            addItemInLayout(configMap.get(i).getTitle(), configMap.get(i).getCount());
        }
    }

    private void addItemInLayout(final String title, final int count) {

        // Inflated without a parent, so the layout params set below give its width and margins.
        final View cardLayout = LayoutInflater.from(getContext()).inflate(R.layout.list_card_layout_edit, null);
        TextView textView = cardLayout.findViewById(R.id.title);
        textView.setText(title);

        TextView countText = cardLayout.findViewById(R.id.count);
        countText.setText("目标数：" + count);

        cardLayout.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage("移除本条目标？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The card is only hidden, and nothing is stored until the next
                                // confirmed save.
                                cardLayout.setVisibility(View.GONE);
                                int hashCode = title.hashCode();
                                configMap.remove(hashCode);
                                // indexOf gives a position for remove(int). Passing the int hash
                                // directly would also be read as a position, not as the element.
                                titleHashCodes.remove(titleHashCodes.indexOf(hashCode));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });


        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) Tools.dp2px(12, getContext());
        layoutParams.bottomMargin = (int) Tools.dp2px(4, getContext());

        cardLayout.setLayoutParams(layoutParams);
        cardContainer.addView(cardLayout);
    }

    /**
     * Rebuilds the config JSON from the current goals in titleHashCodes order. Item keys are
     * numbered across all goals starting at 1, e.g. counts 2 and 3 give keys 1,2 and then 3,4,5.
     * RecordActivity stores chip states under these keys.
     */
    private void doEdit() throws Exception {
        JSONArray objects = new JSONArray();
        int itemKey = 0;

        for (int i : titleHashCodes) {
            ConfigItem configItem = configMap.get(i);
            if (configItem == null) continue;
            String title = configItem.getTitle();
            int count = configItem.getCount();

            if (configItem == null || title == null || title.trim().isEmpty() || count < 1) continue;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);

            JSONArray items = new JSONArray();
            for (int j = 0; j < count; j ++) {
                itemKey += 1;

                JSONObject item = new JSONObject();
                item.put("key", String.valueOf(itemKey));

                items.put(item);
            }
            jsonObject.put("items", items);

            objects.put(jsonObject);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("objects", objects);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("objects", jsonObject.toString());
        editor.commit();

        // Old states are cleared because the renumbered keys would otherwise attach them to
        // different chips.
        SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("value", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        editor2.putString("objects", "");
        editor2.commit();
    }

    @Subscribe
    public void saveConfig(SaveConfigEvent event) {
        // Saving is refused while no goal is listed.
        if (titleHashCodes.size() < 1 || configMap.size() < 1) {
            Toast.makeText(getContext(), "至少创建一条目标", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("保存我的目标")
                .setMessage("新的目标将替换之前的数据，开始崭新的记录哦！")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            doEdit();
                            // NavigateEvent is posted only after doEdit succeeds; if it fails, its
                            // message is shown as a toast instead.
                            EventBus.getDefault().post(new NavigateEvent());
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }
}
