/*
 * Inflates the fragment_send layout with a fragment-scoped SendViewModel, and on view teardown
 * empties and hides the RelativeLayout held in the container field, if that field is set.
 */
package com.example.allen.recordstatus.ui.send;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landeria.moneyapp.goalrecord.R;

public class SendFragment extends Fragment {

    private SendViewModel viewModel;
    RelativeLayout container;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empty and hide the container if it is still shown
        if(container!=null && container.getVisibility()!= View.GONE){
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The same SendViewModel instance is returned for this fragment across configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(SendViewModel.class);
        // Here container is the parent parameter, not the field of that name; false leaves
        // attaching the view to the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_send, container, false);
        return root;
    }
}
