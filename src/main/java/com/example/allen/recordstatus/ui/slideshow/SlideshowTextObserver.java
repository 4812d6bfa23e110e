/*
 * Mirrors each String value it observes into a single TextView, overwriting whatever text the view
 * held before.
 */
package com.example.allen.recordstatus.ui.slideshow;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Shows each text that SlideshowViewModel publishes in the given TextView.
 */
public class SlideshowTextObserver implements Observer<String> {

    /**
     * Set once in the constructor; all later updates land in this one view.
     */
    private final TextView textView;

    public SlideshowTextObserver(Fragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
