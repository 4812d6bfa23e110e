/*
 * Inflates fragment_tools and passes the fragment-scoped ToolsViewModel's text to a
 * ToolsTextObserver built with this fragment and the text_tools TextView.
 */
package com.example.allen.recordstatus.ui.tools;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeria.moneyapp.goalrecord.R;

public class ToolsFragment extends Fragment {

    private ToolsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(this).get(ToolsViewModel.class);
        // With false, the fragment machinery attaches the view.
        View root = inflater.inflate(R.layout.fragment_tools, container, false);
        // findViewById returns null if fragment_tools lacks text_tools, and that null is what the
        // observer receives.
        final TextView textView = root.findViewById(R.id.text_tools);
        // Tied to the view's lifecycle, so the observer goes when this view is destroyed.
        viewModel.getText().observe(getViewLifecycleOwner(), new ToolsTextObserver(this, textView));
        return root;
    }
}
