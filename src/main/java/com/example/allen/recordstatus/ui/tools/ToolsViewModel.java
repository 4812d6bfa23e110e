/*
 * Exposes a fixed tools message as read-only LiveData for the tools screen.
 */
package com.example.allen.recordstatus.ui.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ToolsViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ToolsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is tools fragment");
    }

    /**
     * Returned as LiveData so callers can observe but not set the value.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
