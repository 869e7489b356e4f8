/*
 * Wires a fragment's view binding, presenter and messages to the fragment lifecycle. onCreateView
 * inflates the binding by reflection on the subclass's second type argument. onViewCreated then
 * creates the presenter and calls initData. Three callbacks (onResume, onHiddenChanged and
 * setUserVisibleHint) each check the other two conditions before firing onVisible. Messages and
 * the progress dialog go through one Prompt per fragment, shown on the host activity, and any open
 * progress dialog is closed when the view is destroyed.
 */
package com.galnotia.cn.utill.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.droidlover.xdroidmvp.net.NetError;

import com.galnotia.cn.utill.bean.ToastRunnable;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Base of the fragments (tabs and pages). The view binding is inflated from E (its static
 * inflate(LayoutInflater, ViewGroup, boolean)), the presenter comes from newP() (may be null),
 * initData runs once the view exists, and onVisible() runs each time the fragment comes into
 * sight (resumed and neither hidden nor marked invisible by an old-style pager).
 */
public abstract class BaseFragment<P extends BasePresent<?>, E extends ViewBinding> extends RxFragment
        implements BaseView<P> {

    /** The activity this fragment is attached to (set in onAttach), as in BaseActivity. */
    protected Activity context;
    protected E mViewBinding;
    private P p;
    private final Prompt prompt = new Prompt();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host context that is not an Activity leaves this field null.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = inflateBinding(inflater, container);
        // A type argument that does not resolve to a ViewBinding gives null, and the fragment
        // falls back to the default view creation.
        if (mViewBinding == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return mViewBinding.getRoot();
    }

    @SuppressWarnings("unchecked")
    private E inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Class<?> type = TypeArguments.resolve(getClass(), BaseFragment.class, 1);
        if (type == null || !ViewBinding.class.isAssignableFrom(type)) {
            return null;
        }
        try {
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself; true would attach it a second time.
            return (E) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            // A binding class without the three-argument inflate fails here, at view creation.
            throw new IllegalStateException("Cannot inflate " + type.getName(), e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes newP() run before initData even if initData never asks for the presenter.
        getP();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint() defaults to true, so outside an old-style pager this fires on every
        // resume.
        if (!isHidden() && getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding a fragment that is not yet resumed leaves onVisible to onResume, so it fires
        // once, not twice.
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super changes it, so only a change from invisible to visible counts: false
        // then true fires once, a repeated true does not.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !wasVisible && isResumed() && !isHidden()) {
            onVisible();
        }
    }

    /** Called each time the fragment comes into sight. */
    protected void onVisible() {
    }

    public E getViewBinding() {
        return mViewBinding;
    }

    public P getP() {
        // Lazy: newP() runs once while it returns non-null; a null result makes every later call
        // try again.
        if (p == null) {
            p = newP();
        }
        return p;
    }

    @Override
    public void toast(String msg) {
        // getActivity() is null once detached; Prompt.message then shows nothing.
        prompt.message(getActivity(), msg, null);
    }

    @Override
    public void toast(String msg, ToastRunnable runnable) {
        prompt.message(getActivity(), msg, runnable);
    }

    @Override
    public void toast(String msg, boolean dialog) {
        if (dialog) {
            prompt.message(getActivity(), msg, null);
        } else {
            prompt.shortToast(getActivity(), msg);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        prompt.showProgress(getActivity(), msg);
    }

    @Override
    public void closeProgressDialog() {
        prompt.closeProgress();
    }

    @Override
    public void showLoadingError(NetError error) {
    }

    @Override
    public void onDestroyView() {
        // Dismisses a progress dialog still showing, so it does not stay on screen after the
        // fragment's view is gone.
        prompt.closeProgress();
        super.onDestroyView();
    }
}
