// Stand-in for shizhefei LazyFragment (not served by any registry here): only the members this app calls.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Builds its view through onCreateViewLazy/setContentView. "Start" and "stop" follow onResume and
 * onPause; inside IndicatorViewPager only the current page is resumed.
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateViewLazy(savedInstanceState);
        return contentView;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, container, false);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentStartLazy();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentStopLazy();
    }

    @Override
    public void onDestroyView() {
        onDestroyViewLazy();
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
