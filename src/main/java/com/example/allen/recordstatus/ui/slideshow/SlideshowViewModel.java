package com.example.allen.recordstatus.ui.slideshow;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        mText.a("This is slideshow fragment");
    }

    /**
     * Exposed as LiveData rather than MutableLiveData so observers cannot change the text.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
