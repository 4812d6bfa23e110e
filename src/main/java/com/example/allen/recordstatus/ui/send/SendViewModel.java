/*
 * Holds one LiveData string, set synchronously to a fixed message when the ViewModel is
 * constructed.
 */
package com.example.allen.recordstatus.ui.send;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SendViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is send fragment");
    }

}
