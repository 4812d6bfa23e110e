/*
 * Exposes a fixed share message as read-only LiveData for the share screen to observe.
 */
package com.example.allen.recordstatus.ui.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ShareViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is share fragment");
    }

    /**
     * Typed as LiveData, so observers cannot call setValue on it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
