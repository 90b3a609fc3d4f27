/*
 * Inflates the subclass's layout without attaching it to the container, binds ButterKnife fields
 * to it, then calls doWork with the view, so doWork can already use the bound fields.
 */
package com.dralero.common_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void doWork(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        doWork(view);
        return view;
    }
}
