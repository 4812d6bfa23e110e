package com.example.allen.recordstatus.ui.share;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeria.moneyapp.goalrecord.R;

public class ShareFragment extends Fragment {

    private ShareViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        final TextView textView = (TextView) root.findViewById(R.id.text_share);
        // Tied to this fragment's lifecycle, so updates reach the view only while it is active.
        viewModel.getText().observe(this, new ShareTextObserver(this, textView));

        return root;
    }
}
