/*
 * Pushes every String this androidx Observer receives straight into one TextView, so the view
 * always shows the newest value.
 */
package com.example.allen.recordstatus.ui.tools;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Shows each text that ToolsViewModel publishes in the given TextView.
 */
public class ToolsTextObserver implements Observer<String> {

    /**
     * Assigned once, so every onChanged call targets the same view.
     */
    private final TextView textView;

    public ToolsTextObserver(Fragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
