package com.example.allen.recordstatus.ui.send;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * One instance per owning fragment, kept by ViewModelProviders across configuration changes.
 */
public class SendViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SendViewModel() {
        mText = new MutableLiveData<>();
        mText.a("This is send fragment");
    }

}
