package com.example.allen.recordstatus.ui.tools;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ToolsViewModel() {
        mText = new MutableLiveData<>();
        mText.a("This is tools fragment");
    }

    /**
     * Exposed as LiveData rather than MutableLiveData so observers cannot change the text.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
