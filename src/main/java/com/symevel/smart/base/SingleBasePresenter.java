/*
 * Presenter base holding its view and the lifecycle owner it observes: attach sets the view,
 * ON_CREATE records the owner, and ON_DESTROY clears the view but keeps the owner.
 */
package com.symevel.smart.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Objects;

public abstract class SingleBasePresenter<V extends BaseView> implements LifecycleObserver {
    protected V mView;

    private LifecycleOwner mLifecycleOwner;

    public void attach(V v) {
        mView = v;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        mView = null;
    }

    /**
     * Converter for an Rx stream that disposes it at the event opposite to subscription, e.g.
     * ON_PAUSE after onResume; throws NullPointerException before ON_CREATE is delivered.
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(Objects.requireNonNull(
                        mLifecycleOwner, "lifecycleOwner == null")));
    }
}
