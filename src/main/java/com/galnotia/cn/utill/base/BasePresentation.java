/*
 * If the second type argument does not resolve to a ViewBinding, onCreate sets no content and
 * viewBinding stays null, so subclasses depending on it must have a binding type there. The first
 * type argument is never read by this class. Listener calls always come after the Dialog's own
 * show, dismiss or cancel has run.
 */
package com.galnotia.cn.utill.base;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * Content for a second display (see DisplayEngine). The view binding VB is inflated from its type
 * argument; a ChangeListener hears when the presentation is shown, dismissed or cancelled.
 */
public abstract class BasePresentation<P, VB extends ViewBinding> extends Presentation {

    public interface ChangeListener {
        void onShow(BasePresentation<?, ?> presentation);

        void onDismiss(BasePresentation<?, ?> presentation);

        void onCancel(BasePresentation<?, ?> presentation);
    }

    protected VB viewBinding;
    private ChangeListener listener;

    public BasePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> type = TypeArguments.resolve(getClass(), BasePresentation.class, 1);
        if (type != null && ViewBinding.class.isAssignableFrom(type)) {
            try {
                // The one-argument inflate attaches nothing to a parent, so the root is free for
                // setContentView below.
                viewBinding = (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inflate " + type.getName(), e);
            }
            setContentView(viewBinding.getRoot());
        }
    }

    public void setListener(ChangeListener listener) {
        // Holds one listener: a later call replaces the earlier one, and null stops the callbacks.
        this.listener = listener;
    }

    /** Runs just before DisplayEngine cancels this presentation for the next one. */
    public void beforCancel() {
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    @Override
    public void cancel() {
        // Dialog.cancel() calls dismiss() itself, so the listener hears onDismiss first and then
        // onCancel.
        super.cancel();
        if (listener != null) {
            listener.onCancel(this);
        }
    }
}
