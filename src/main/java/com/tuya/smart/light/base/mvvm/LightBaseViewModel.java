package com.tuya.smart.light.base.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The lighting pages' view models: what a page shows as a toast goes through toastLiveData, a String
 * or a string resource id.
 */
public class LightBaseViewModel extends AndroidViewModel {

    private final MutableLiveData<SingleEvent<Object>> toastLiveData = new MutableLiveData<>();

    public LightBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<SingleEvent<Object>> getToastLiveData() {
        return toastLiveData;
    }
}
