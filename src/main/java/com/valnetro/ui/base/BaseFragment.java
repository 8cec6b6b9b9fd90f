/*
 * Base fragment that inflates its layout once and returns the same root view on later onCreateView
 * calls. Binding, component creation, injection, view model setup and the setNavigator and setUp
 * hooks run only on that first pass. It keeps the host BaseActivity from onAttach to onDetach and
 * forwards keyboard, network and token-expiry calls to it. The root view takes focus and routes
 * the back key through onFragmentBackPressed. It also builds an optional next-button animation
 * from views that setUp can supply.
 */
package com.valnetro.ui.base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnetro.AppClass;
import com.valnetro.R;
import com.valnetro.di.component.ApplicationComponent;
import com.valnetro.di.component.DaggerFragmentComponent;
import com.valnetro.di.component.FragmentComponent;
import com.valnetro.di.module.FragmentModule;
import com.valnetro.ui.error_on_activity.ErrorActivity;
import com.valnetro.ui.full_screen_image_dialog.FullScreenImageDLG;
import com.valnetro.utils.ErrorTypes;

public abstract class BaseFragment<V extends BaseViewModel> extends Fragment implements View.OnKeyListener {

    /**
     * Request code used with requestPermissions for RECORD_AUDIO. The result comes back to this
     * fragment's onRequestPermissionsResult carrying it.
     */
    protected static final int REQST_MIC = 100;
    protected static String ACT_POS = "POS";
    private V mViewModel;
    private FragmentComponent fragmentComponent;
    private BaseActivity mActivity;
    protected View mRootView;
    private Unbinder mUnBinder;

    public BaseFragment() {
    }

    /**
     * Must run before the nextContainer check in onCreateView, for example from setUp. Otherwise
     * initButtonAnim is never called and animationSet stays null.
     */
    public void initAnimViews(FrameLayout nextContainer, ImageView nextIcon, TextView nextText) {
        this.nextContainer = nextContainer;
        this.nextIcon = nextIcon;
        this.nextTextView = nextText;
    }

    protected long startTime;
    protected long endTime;
    private FrameLayout nextContainer;
    private ImageView nextIcon;
    private TextView nextTextView;
    public AnimatorSet animationSet;

    public abstract int getLayoutId();

    @Nullable
    public abstract V getViewModel();

    protected abstract void performDependencyInjection();

    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // Only a BaseActivity host is kept. With any other host mActivity stays null, and that
            // null reaches FragmentModule and getBaseActivity callers.
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("@@@###");
        // Because mRootView is kept, a fragment whose view is recreated gets its old view back and
        // skips all the setup below.
        if (mRootView == null) {
            System.out.println("@@@###mRootView");
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnBinder = ButterKnife.bind(this, mRootView);

            // Built with the activity captured in onAttach, which the lifecycle runs before
            // onCreateView.
            fragmentComponent = DaggerFragmentComponent.builder().fragmentModule(new FragmentModule(mActivity)).applicationComponent(this.getApplicationComponent()).build();

            // Injection comes first, then setUpViewModel, then the view model is read, so
            // subclasses can use injected fields while creating it.
            performDependencyInjection();
            setUpViewModel();
            mViewModel = getViewModel();

            setNavigator();
            // setUp runs before the checks below, so a subclass can call initAnimViews and
            // setBackButton from it.
            setUp();
            if (nextContainer != null) {
                initButtonAnim();
            }
            if (backButton != null) {
                backButton.setOnClickListener(view -> {
                    getBaseActivity().onBackPressed();
                });
            }

        }
        return mRootView;
    }

    public void setNavigator() {
    }

    public void setUpViewModel() {
    }

    public void setUp() {
    }

    public void onDetach() {
        // After detach getBaseActivity returns null, and the forwarding helpers below check for
        // it.
        mActivity = null;
        super.onDetach();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view needs focus for its key listener to receive the back key.
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener(this);
        // Registers this fragment with the host on every view creation, including when the cached
        // root view is reused.
        getBaseActivity().setBaseFragment(this);
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public boolean isNetworkConnected() {
        return mActivity != null && mActivity.isNetworkConnected();
    }

    public void openActivityOnTokenExpire() {
        if (mActivity != null) {
            mActivity.openActivityOnTokenExpire();
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        return AppClass.getApplicationComponent();
    }

    public FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    public View getmRootView() {
        return this.mRootView;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled. Its ACTION_DOWN and every other key return
        // false, so normal dispatch continues.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        onFragmentBackPressed();
        return true;
    }

    protected void onFragmentBackPressed() {
        // By default this goes to the activity's back handling, and subclasses can override it.
        getBaseActivity().onBackPressed();
    }

    public void showHint(String hint) {
        // Each call builds a new untitled, full-width dialog that shows hint in R.id.hintText, and
        // cancelBtn dismisses it.
        Dialog myDialog = new Dialog(this.getContext());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.meaning_alert);
        myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        myDialog.findViewById(R.id.cancelBtn).setOnClickListener(view -> {
            myDialog.dismiss();
        });
        ((TextView) myDialog.findViewById(R.id.hintText)).setText(hint);
        myDialog.show();
    }

    public void showImage(String imgURL) {
        FullScreenImageDLG dialogFragment = FullScreenImageDLG.Companion.newInstance(imgURL);
        // Uses the child fragment manager, so the dialog belongs to this fragment rather than to
        // the activity.
        dialogFragment.show(getChildFragmentManager(), FullScreenImageDLG.Companion.getTAG());
    }

    protected void requestMic() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQST_MIC);
    }

    protected boolean isRecordAudioAllowed() {
        // Checks against the attached activity, so the fragment must be attached.
        return ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void showErrorPage(ErrorTypes type, Context context) {
        String action;
        // API_FAILURE maps to oops and NO_INTERNET to no_internet. Every other type, null
        // included, gets no_data.
        if (type == ErrorTypes.API_FAILURE) {
            action = getString(R.string.oops);
        } else if (type == ErrorTypes.NO_INTERNET) {
            action = getString(R.string.no_internet);
        } else {
            action = getString(R.string.no_data);
        }
        Intent intent = new Intent(context, ErrorActivity.class);
        // The chosen text reaches ErrorActivity under the action extra.
        intent.putExtra("action", action);
        // Its request code has the same value as the mic permission request, so result handlers
        // tell them apart by the callback they arrive in.
        startActivityForResult(intent, ErrorActivity.RETRY_ON_ACTIVITY);
    }

    public void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    private ImageView backButton;

    public void initButtonAnim() {

        // Phase one, from the set's start: over 600 ms the container grows to four times its size
        // on both axes while the icon turns to -180 degrees. The text is hidden and the icon shown
        // as this scale begins.
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(nextContainer, "scaleX", 4);
        scaleXUp.setDuration(600);

        scaleXUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                nextTextView.setVisibility(View.GONE);
                nextIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(nextContainer, "scaleY", 4);
        scaleYUp.setDuration(600);

        ObjectAnimator rotationForward = ObjectAnimator.ofFloat(nextIcon, "rotation", 0, -45, -90, -135, -180);
        rotationForward.setDuration(600);


        ObjectAnimator iconTranslateOut = ObjectAnimator.ofFloat(nextIcon, "translationX", 0, 360);
        // Starts 300 ms in and runs for 600 ms, so the icon moves 360 px right and finishes at 900
        // ms, after the scale and rotation end at 600 ms.
        iconTranslateOut.setStartDelay(300);
        iconTranslateOut.setDuration(600);
        iconTranslateOut.setInterpolator(new AccelerateInterpolator());

        // No duration is set, so the 300 ms animator default applies. Played after
        // iconTranslateOut, it slides the text in from 900 to 1200 ms.
        ObjectAnimator textTranslateIn = ObjectAnimator.ofFloat(nextTextView, "translationX", 360, 0);

        textTranslateIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                nextTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator textTranslateOut = ObjectAnimator.ofFloat(nextTextView, "translationX", 0, 360);
        // Played after textTranslateIn ends at 1200 ms, then waits its own 1200 ms delay, so the
        // text slides out from 2400 to 2700 ms.
        textTranslateOut.setStartDelay(1200);

        ObjectAnimator rotationBackward = ObjectAnimator.ofFloat(nextIcon, "rotation", -180, -135, -90, -45, -0.0F);
        rotationBackward.setDuration(600);

        // Phase three follows textTranslateOut: from 2700 to 3300 ms the icon slides back and
        // unrotates to 0 while the container shrinks to normal size, with all four chained
        // together.
        ObjectAnimator iconTranslateIn = ObjectAnimator.ofFloat(nextIcon, "translationX", 360, 0);
        iconTranslateIn.setDuration(600);
        iconTranslateIn.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleXReset = ObjectAnimator.ofFloat(nextContainer, "scaleX", 1);
        scaleXReset.setDuration(600);
        ObjectAnimator scaleYReset = ObjectAnimator.ofFloat(nextContainer, "scaleY", 1);
        scaleYReset.setDuration(600);
        scaleYReset.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The text is hidden once the reset scale ends, leaving only the icon visible.
                nextTextView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Each run of this method builds a new set that replaces any earlier one.
        animationSet = new AnimatorSet();

        animationSet.play(scaleXUp).with(scaleYUp);
        animationSet.play(rotationForward).with(scaleXUp);
        animationSet.play(iconTranslateOut).with(rotationForward);
        animationSet.play(textTranslateIn).after(iconTranslateOut);
        animationSet.play(textTranslateOut).after(textTranslateIn);
        animationSet.play(iconTranslateIn).after(textTranslateOut);
        animationSet.play(rotationBackward).with(iconTranslateIn);
        animationSet.play(scaleYReset).with(rotationBackward);
        animationSet.play(scaleXReset).with(scaleYReset);
    }

    public void startNextAnim() {
        // Adds 400 ms before the whole sequence, so it ends at about 3700 ms. animationSet must
        // already have been built by initButtonAnim.
        animationSet.setStartDelay(400);
        animationSet.start();
    }

    /**
     * Hooks a host activity receives from its fragments, and BaseActivity implements them.
     */
    public interface Callback {

        void onFragmentAttached();

        void onFragmentDetached(String fragmentTag);
    }
}
