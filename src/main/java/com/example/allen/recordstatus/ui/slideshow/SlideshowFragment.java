/*
 * Inflates fragment_slideshow and feeds the fragment-scoped SlideshowViewModel's text to a
 * SlideshowTextObserver built with this fragment and the text_slideshow TextView.
 */
package com.example.allen.recordstatus.ui.slideshow;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeria.moneyapp.goalrecord.R;

public class SlideshowFragment extends Fragment {

    private SlideshowViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept across configuration changes, so a recreated view's observer gets the current text
        // as soon as it is active.
        viewModel = ViewModelProviders.of(this).get(SlideshowViewModel.class);
        // With false, attaching the view is left to the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);
        final TextView textView = root.findViewById(R.id.text_slideshow);
        // Tied to the view's lifecycle, so the observer goes when this view is destroyed.
        viewModel.getText().observe(getViewLifecycleOwner(), new SlideshowTextObserver(this, textView));
        return root;
    }
}
