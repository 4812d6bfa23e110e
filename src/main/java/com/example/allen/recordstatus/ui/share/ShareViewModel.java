package com.example.allen.recordstatus.ui.share;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ShareViewModel() {
        mText = new MutableLiveData<>();
        mText.a("This is share fragment");
    }

    /**
     * Exposed as LiveData rather than MutableLiveData so observers cannot change the text.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
