/*
 * Displays each String delivered to this androidx Observer in one TextView, replacing the view's
 * whole text on every update.
 */
package com.example.allen.recordstatus.ui.share;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Shows each text that ShareViewModel publishes in the given TextView.
 */
public class ShareTextObserver implements Observer<String> {

    /**
     * Fixed at construction, so every onChanged call writes to this same view.
     */
    private final TextView textView;

    public ShareTextObserver(Fragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
