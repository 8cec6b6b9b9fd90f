/*
 * Base activity that sets the layout, builds its component, injects, binds views and fetches the
 * view model in a fixed order in onCreate, then hands control to the setNavigator and setUp hooks
 * that subclasses override. It also offers shared UI helpers: one tracked loading dialog, toasts,
 * a snackbar placed at the top, keyboard hiding, permission checks that treat pre-M devices as
 * granted, and visibility toggles. Fragments deriving from BaseFragment report in through
 * onFragmentAttached and setBaseFragment, and authSuccess routes to MainActivity.
 */
package com.valnetro.ui.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnetro.AppClass;
import com.valnetro.R;
import com.valnetro.data.model.api.response.ActivityCompletedResponse;
import com.valnetro.di.component.ActivityComponent;
import com.valnetro.di.component.ApplicationComponent;
import com.valnetro.di.component.DaggerActivityComponent;
import com.valnetro.di.module.ActivityModule;
import com.valnetro.ui.day_completed.DayCompletedDialogFragment;
import com.valnetro.ui.main.MainActivity;
import com.valnetro.utils.CommonUtils;
import com.valnetro.utils.NetworkUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class BaseActivity<V extends BaseViewModel> extends AppCompatActivity
        implements BaseFragment.Callback, FragmentCallback {

    /**
     * Built fresh in each onCreate from this activity's module and the application component, and
     * null until onCreate runs.
     */
    ActivityComponent activityComponent;

    @Nullable
    private V mViewModel;
    /**
     * This is the one loading dialog the activity tracks: showLoading replaces it and hideLoading
     * cancels it.
     */
    private ProgressDialog mProgressDialog;
    private Unbinder mUnBinder;

    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    protected ApplicationComponent getApplicationComponent() {
        return AppClass.getApplicationComponent();
    }

    public abstract int getLayoutId();

    @Nullable
    public abstract V getViewModel();

    protected abstract void performDependencyInjection();

    public boolean hasPermission(String permission) {
        // Runtime permissions exist only from API 23 (M). Below that the check is skipped and true
        // is returned, so on API 22 any permission reads as granted.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    public void onBackPresses() {
    }

    @Override
    public void onFragmentAttached() {
    }

    @Override
    public void onFragmentDetached(String fragmentTag) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, or the bound views would not be
        // found.
        setContentView(getLayoutId());

        activityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build();

        // Injection runs before getViewModel, so any injected fields a subclass reads there are
        // already set.
        performDependencyInjection();
        mViewModel = getViewModel();
        mUnBinder = ButterKnife.bind(this);
        // RxJavaPlugins holds one process-wide handler, so each BaseActivity creation replaces it.
        // Undelivered Rx errors are then only logged under the RxException tag.
        RxJavaPlugins.setErrorHandler((throwable) -> Log.d("RxException", Objects.requireNonNull(throwable.getLocalizedMessage())));
        // Both hooks run last, after the views are bound and the view model is fetched.
        setNavigator();
        setUp();
    }

    public void setNavigator() {
    }

    public void setUp() {
    }

    public void onInternetConnectionFailure() {
        showToast(getString(R.string.common_text_no_internet_connection_message));
    }

    public void onApiFailure() {
        showToast(getString(R.string.common_text_api_failure_message));
    }

    public void openActivityOnTokenExpire() {
    }

    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate reached the bind call.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below M nothing is requested, so no permission-result callback arrives for requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    public void showLoading() {
        // Cancelling first keeps a repeated call from leaving an earlier dialog on screen with no
        // reference left to close it.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startFragment(String viewType, int position) {

    }

    public void noDataPage() {
    }

    public void showErrorPage() {
    }

    public void showBotttomNavigation(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public void hideBotttomNavigation(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.setVisibility(View.GONE);
    }

    public void showRecyclerBotttomNavigation(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void hideRecyclerBotttomNavigation(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.GONE);
    }

    public void invisibleRecyclerBotttomNavigation(RecyclerView recyclerView) {
        recyclerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Set from BaseFragment.onViewCreated, so it holds the fragment whose view was created most
     * recently.
     */
    private BaseFragment baseFragment;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void showSnackbar(String message) {
        // message must be non-null. An empty one is replaced by the fallback text.
        message = message.isEmpty() ? "Something wrong." : message;
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

        View sbView = snackBar.getView();

        // Assumes the snackbar view uses FrameLayout params. The R.integer.eight value is added in
        // pixels to the left, right and bottom margins while the top stays unchanged, and
        // Gravity.TOP moves the bar to the top of the content view.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)sbView.getLayoutParams();
        int marginSpace=getResources().getInteger(R.integer.eight);
        params.setMargins(params.leftMargin+marginSpace,params.topMargin,params.rightMargin + marginSpace,params.bottomMargin+marginSpace);
        params.gravity=Gravity.TOP;
        sbView.setBackgroundColor(Color.parseColor("#FF0066"));
        sbView.setLayoutParams(params);

        snackBar.setActionTextColor(Color.WHITE);
        TextView textView = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
        textView.setTextAppearance(BaseActivity.this,R.style.snackBarTextAppearence);

        // Text alignment is used on M and later, and older versions center the text with
        // horizontal gravity instead.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackBar.show();
    }

    public void authSuccess(){
        Intent intent = new Intent(BaseActivity.this, MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task comes forward and the activities
        // above it are finished. This activity is not finished explicitly here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void showCustomToast(String message){
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // FILL_HORIZONTAL with zero offsets stretches the toast across the top edge.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    public void showCongrats(ActivityCompletedResponse data) {
        // Shows the completion dialog for data under the tag the dialog class defines.
        DayCompletedDialogFragment dialogFragment = DayCompletedDialogFragment.Companion.newInstance(data);
        dialogFragment.show(getSupportFragmentManager(), DayCompletedDialogFragment.Companion.getTAG());

    }

}
