/*
 * A template DialogFragment that subclasses complete by supplying a layout id and a view-setup
 * hook. onCreate records the screen size and applies a no-title style, and onCreateView inflates
 * getLayoutId() and passes the view to onInitView. onActivityCreated then applies the cancel flag,
 * and onStart sizes and places the window from the overridable width, height and gravity hooks.
 * getScreenWidth and getScreenHeight read the size stored in onCreate, so they return valid values
 * only from onCreate onward.
 */
package com.taltalio.commonsdk.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taltalio.commonsdk.R;

import java.util.Objects;

public abstract class BaseDialog extends DialogFragment {

    /**
     * Holds the display size in pixels, filled once in onCreate and read by subclasses through the
     * getScreen accessors.
     */
    private Point point;
    private boolean canCancel = true;//是否可以手动取消（返回或者点击空白）

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment is not attached to an activity when onCreate runs.
        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        point = new Point();
        Objects.requireNonNull(wm).getDefaultDisplay().getSize(point);
        // setStyle takes effect only before the dialog is built, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NO_TITLE,getDialogStyle());
    }

    @Override
    public void onStart() {
        // The window is resized before super.onStart shows the dialog, so the requested width,
        // height and gravity apply from the first frame.
        dialogWindow();
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The flag is only ever used to turn cancelling off, and it must be set before this
        // callback to have any effect.
        if (!isCanCancel()) {
            setCancelable(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root layout params from the XML, so the window
        // size comes only from dialogWidth and dialogHeight.
        View view = inflater.inflate(getLayoutId(), null);
        onInitView(view, savedInstanceState);
        return view;
    }

    /**
     * The window params are read, changed and written back; a subclass can override this method or
     * just the three hooks it calls.
     */
    protected void dialogWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        params.width = dialogWidth();
        params.height = dialogHeight();
        params.gravity = dialogGravity();
        getDialog().getWindow().setAttributes(params);
    }

    protected int getDialogStyle(){
        return R.style.DialogStyle;
    }

    protected int getScreenWidth() {
        return point.x;
    }

    protected int getScreenHeight() {
        return point.y;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Returns this so the flag can be chained with other setters before the dialog is shown.
     */
    public BaseDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    protected int dialogGravity() {
        return Gravity.CENTER;
    }

    protected int dialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Subclasses override this to return a fraction of getScreenWidth() instead of the full width.
     */
    protected int dialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected abstract int getLayoutId();

    protected abstract void onInitView(View view, @Nullable Bundle savedInstanceState);
}
