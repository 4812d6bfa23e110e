/*
 * Shows goal cards, each holding checkable chips, and remembers which chips are done. onCreate
 * fills statusMap from the "value" preferences. onCreateView inflates the layout, builds the cards
 * through bindData and registers for EventBus events. Chip toggles write "1" or "0" into
 * statusMap, and onPause saves the map back. The card list comes from the "config" preferences,
 * which are seeded on first run from the object.json asset, and a ClearRecord event rebuilds every
 * card from the saved state.
 */
package com.example.allen.recordstatus.ui.home;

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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.allen.recordstatus.Tools;
import com.example.allen.recordstatus.event.ClearRecord;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.landeria.moneyapp.goalrecord.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    /**
     * Parent that bindData appends one card to per config entry; it stays null until onCreateView
     * runs.
     */
    LinearLayout cardContainer;
    /**
     * Maps a chip key to its status, "1" for done and "0" for not done; loadStatus, the chip
     * listeners and onPause all share it.
     */
    Map<String, String> statusMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusMap = new HashMap<>();
        // Must follow the map's creation, since loadStatus writes into statusMap.
        loadStatus();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        cardContainer = root.findViewById(R.id.ll);

        // A malformed config stops building at the failing entry; cards already added stay, and
        // the view is still returned.
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (statusMap == null) {
            return;
        }

        // Each entry is written as "key:value,", so {a=1, b=0} becomes "a:1,b:0," in HashMap
        // order; loadStatus parses this exact format.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : statusMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.append(key);
            builder.append(":");
            builder.append(value);
            builder.append(",");
        }

        SharedPreferences.Editor editor = getActivity().getSharedPreferences("value", Context.MODE_PRIVATE).edit();
        editor.putString("objects", builder.toString());
        // commit writes synchronously, so the statuses are stored before onPause returns.
        editor.commit();
    }

    private void loadStatus() {
        String objects = getActivity().getSharedPreferences("value", Context.MODE_PRIVATE).getString("objects", "");
        // With nothing saved, the map stays empty and every chip starts unchecked.
        if (TextUtils.isEmpty(objects)) {
            return;
        }
        // split drops the trailing empty piece, so "a:1,b:0," yields two entries; a repeated key
        // overwrites the earlier value.
        String[] split = objects.split(",");
        for (String s : split) {
            String[] tmp = s.split(":");
            statusMap.put(tmp[0], tmp[1]);
        }
    }

    private void bindData() throws Exception {

        // Card definitions live in "config" under "objects", apart from the statuses kept in
        // "value".
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        String configs = sharedPreferences.getString("objects", "");
        JSONObject json = null;
        // On first run the asset text is parsed and copied into preferences, so later runs read
        // the stored copy instead.
        if (TextUtils.isEmpty(configs)) {
            try {
                InputStream inputStream = getActivity().getAssets().open("object.json");
                String s = Tools.readFile(inputStream);
                json = new JSONObject(s);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("objects", s);
                editor.commit();

                // Shows a hint once, 3000 ms after the first load, if the fragment is still added.
                cardContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A detached fragment has no activity to show the hint on.
                        if (!isAdded()) return;
                        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage("左侧菜单->目标配置，创建自己的目标～")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alertDialog.show();
                        // getButton only returns the button once show() has built the dialog's
                        // views, so the colour is set after show.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }, 3000);

            } catch (Exception ex) {
                // A failed asset read leaves json null, and the check below then returns with no
                // cards.
                ex.printStackTrace();
            }
        } else {
            json = new JSONObject(configs);
        }
        if (json == null) {
            return;
        }

        // Expects {"objects":[{"title":…,"items":[{"key":…}]}]}; a missing field makes
        // getJSONArray or getString throw, which the callers catch.
        JSONArray objects = json.getJSONArray("objects");
        int length = objects.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = objects.getJSONObject(i);
            String title = object.getString("title");
            // An entry with an empty title is skipped together with all its items.
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            // Inflated without a parent, so the layout's root params are dropped; width, height
            // and margins are set below.
            View container = LayoutInflater.from(getContext()).inflate(R.layout.list_card_layout, null);
            TextView titleView = container.findViewById(R.id.title);
            titleView.setText(title);
            ChipGroup chipGroup = container.findViewById(R.id.chips);

            JSONArray items = object.getJSONArray("items");
            int itemsLength = items.length();
            for (int j = 0; j < itemsLength; j++) {
                JSONObject item = items.getJSONObject(j);
                String key = item.getString("key");
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Chip view = (Chip) LayoutInflater.from(getContext()).inflate(R.layout.list_card_item, null);
                // Only an exact "1" checks the chip; a missing key or "0" leaves it unchecked with
                // the layout's own text.
                String val = statusMap.get(key);
                if ("1".equals(val)) {
                    view.setText("完成");
                    view.setChecked(true);
                }
                // Attached after the initial setChecked, so restoring a saved state does not fire
                // it; key is captured per chip.
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            view.setText("完成");
                            // The state already matches here, so this setChecked call does not
                            // fire the listener again.
                            view.setChecked(true);
                            statusMap.put(key, "1");
                        } else {
                            view.setText("未完成");
                            view.setChecked(false);
                            statusMap.put(key, "0");
                        }
                    }
                });
                chipGroup.addView(view);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Gives each card 12dp above and 4dp below, converted to pixels.
            layoutParams.topMargin = (int) Tools.dp2px(12, getContext());
            layoutParams.bottomMargin = (int) Tools.dp2px(4, getContext());
            container.setLayoutParams(layoutParams);
            cardContainer.addView(container);
        }
    }

    @Subscribe
    public void clearRecord(ClearRecord clearRecord) {
        // cardContainer is null until onCreateView runs.
        if (statusMap != null && cardContainer != null) {
            // Reloads statuses from preferences, which drops toggles made since the last onPause,
            // then rebuilds the cards so each chip shows the reloaded state.
            statusMap = new HashMap<>();
            loadStatus();
            cardContainer.removeAllViews();
            try {
                bindData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
