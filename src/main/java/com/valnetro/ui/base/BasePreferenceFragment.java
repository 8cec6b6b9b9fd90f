/*
 * Base preference screen that builds its fragment component and runs injection and view model
 * setup in onCreate. It defers setUp to onActivityCreated and inflates its preferences from the
 * XML resource a subclass names. Like BaseFragment, it keeps the host BaseActivity only between
 * onAttach and onDetach.
 */
package com.valnetro.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;

import com.valnetro.AppClass;
import com.valnetro.di.component.ApplicationComponent;
import com.valnetro.di.component.DaggerFragmentComponent;
import com.valnetro.di.component.FragmentComponent;
import com.valnetro.di.module.FragmentModule;

public abstract class BasePreferenceFragment<V extends BaseViewModel> extends PreferenceFragmentCompat {

    private V mViewModel;
    private FragmentComponent fragmentComponent;
    private BaseActivity mActivity;

    public BasePreferenceFragment() {
    }

    public abstract int getPreferenceXml();

    @Nullable
    public abstract V getViewModel();

    protected abstract void performDependencyInjection();

    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves mActivity null, and onCreate then passes that
        // null to FragmentModule.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();
        }
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    protected ApplicationComponent getApplicationComponent() {
        return AppClass.getApplicationComponent();
    }

    public FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    public abstract void setUp();

    public void setUpViewModel() {
    }

    public void setNavigator() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp waits until the activity is created, after onCreate's injection and view model
        // setup.
        setUp();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so mActivity is set for a BaseActivity host. Injection
        // precedes setUpViewModel and getViewModel so that injected fields are ready.
        fragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(mActivity))
                .applicationComponent(getApplicationComponent())
                .build();
        performDependencyInjection();
        setUpViewModel();
        mViewModel = getViewModel();
        setNavigator();
    }

    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey selects which screen of the XML is shown, and null uses the root.
        setPreferencesFromResource(getPreferenceXml(), rootKey);
    }
}
