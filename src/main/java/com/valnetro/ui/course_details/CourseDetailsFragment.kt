/*
 * Shows one course's details screen, with its title, description, two grids of subscription plans,
 * an activity list, either a cover image or a streamed video player, and add-to-cart controls.
 * setUp reads the "course_key" argument, asks the view model for details and observes its
 * LiveData, while the view model reports back through the navigator callbacks this class
 * implements, such as setHomedata, setVedioPlayer and itemAddedSuccessfully. Picking a plan in one
 * grid clears the other grid and sends the pick to the view model, and its selected list drives
 * the bottom price card. For a video, setVideo adds the player fragment before credentials arrive,
 * setVedioPlayer stores them and calls initialize, and onInitializationSuccess loads the media.
 * The fullscreen toggle and back press switch the requested orientation, and
 * onConfigurationChanged then rearranges the layout.
 */
package com.valnetro.ui.course_details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.valnetro.R
import com.valnetro.data.model.api.response.AddToCartResponse
import com.valnetro.data.model.api.response.CourseDetailsResponse
import com.valnetro.ui.VedioCipher.VdoPlayerControlView
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import com.valnetro.utils.toPx
import com.vdocipher.aegis.media.ErrorDescription
import com.vdocipher.aegis.media.Track
import com.vdocipher.aegis.player.VdoPlayer
import com.vdocipher.aegis.player.VdoPlayerSupportFragment
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date
import javax.inject.Inject

class CourseDetailsFragment : BaseFragment<CourseDetailsViewmodel>(), CourseDetailsNavigator,
    VdoPlayer.InitializationListener {


    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to this fragment by setUpViewModel. It is lateinit, so getViewModel fails if called
     * before setUpViewModel.
     */
    lateinit var courseDetailsViewmodel: CourseDetailsViewmodel
    /**
     * The level and module adapters are kept so that a click in one grid can clear the other, and
     * so that clearAdapter can reset both after a cart change.
     */
    private var levelAdapter: CoursePlanAdapter? = null
    private var moduleAdapter: CoursePlanAdapter? = null
    private lateinit var mainViewModel: MainViewModel
    /**
     * mOtp and mPlaybackInfo hold the video credentials from setVedioPlayer. initializePlayer does
     * nothing until both are non-null.
     */
    private var mOtp: String? = null
    private var mPlaybackInfo: String? = null
    /**
     * Last orientation seen, as a Configuration.ORIENTATION_* value. onConfigurationChanged
     * compares against it, and the back press and controller visibility logic read it to tell
     * whether the player is in landscape.
     */
    private var currentOrientation = 0
    private var playerFragment: VdoPlayerSupportFragment? = null
    /**
     * Set when the user opens the cart, so that onResume refetches details and clears selections
     * on return.
     */
    private var wentToCart = false
    private var nameOfCourse = ""
    var playerControlView: VdoPlayerControlView? = null
    private var currency = ""
    /**
     * Stops setVideo from running again when setHomedata is called for a refetch, so the player
     * fragment is not replaced on each refresh.
     */
    private var isVideoLoaded:Boolean =  false
    /**
     * Column count shared by both plan grid layout managers and by ItemDecerationRecyclerView,
     * which uses it to find the first column.
     */
    private val SPAN_COUNT = 3
    val itemDecor: ItemDecerationRecyclerView = ItemDecerationRecyclerView()

    override fun getViewModel(): CourseDetailsViewmodel = courseDetailsViewmodel

    override fun getLayoutId(): Int = R.layout.fragment_course_details

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        getViewModel().setNavigator(this)
    }

    override fun setUpViewModel() {
        // Scoped to this fragment, while mainViewModel in setUp is scoped to the activity, so the
        // cart count written there is shared beyond this screen.
        courseDetailsViewmodel =
            ViewModelProviders.of(this, viewModelFactory).get(CourseDetailsViewmodel::class.java)
    }

    override fun setUp() {

        playerControlView = getmRootView().findViewById<VdoPlayerControlView>(R.id.player_control_view_details_page)
        activity?.let {
            // If activity is null the lateinit mainViewModel stays unset, and
            // itemAddedSuccessfully would then fail on its first use.
            mainViewModel = ViewModelProviders.of(it, viewModelFactory).get(MainViewModel::class.java)
        }
        // A missing "course_key" argument throws here, because of the !! operator. The same key is
        // read again on every refetch and on add to cart.
        getViewModel().fetchDetails(getBaseActivity(), arguments?.getString("course_key")!!)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        getViewModel().selected.observe(
            this, androidx.lifecycle.Observer {
                // A null or empty selection hides the price card. Any selected plan shows it with
                // summed prices from bindBottomUI.
                if (!it.isNullOrEmpty()) {
                    bindBottomUI(it)
                } else {
                    getmRootView().findViewById<CardView>(R.id.bottomCard).visibility = View.GONE
                }

            })
        getViewModel().itemAdded.observe(
            this, androidx.lifecycle.Observer {
                // After a successful add, the go-to-cart card replaces the price card. A false
                // value hides only the go-to-cart card and leaves the price card to the selected
                // observer.
                if (it) {
                    getmRootView().findViewById<CardView>(R.id.gotoCartCard).visibility = View.VISIBLE
                    getmRootView().findViewById<CardView>(R.id.bottomCard).visibility = View.GONE
                } else {
                    getmRootView().findViewById<CardView>(R.id.gotoCartCard).visibility = View.GONE

                }
            })
        getViewModel().getCartCount().observe(
            this, androidx.lifecycle.Observer { cartCount ->
                getmRootView().findViewById<TextView>(R.id.countTv).text = cartCount
            })

        getViewModel().cartDesc.observe(
            this, androidx.lifecycle.Observer { cartDesc ->
                getmRootView().findViewById<TextView>(R.id.cartPriceTV).text = cartDesc.orgPrice
                // Equal prices mean no discount, so any strike-through left from an earlier value
                // is removed. Otherwise orgPrice is struck through and offPrice is shown beside
                // it.
                if (cartDesc.offPrice == cartDesc.orgPrice) {
                    getmRootView().findViewById<TextView>(R.id.cartPriceTV).paintFlags =
                        getmRootView().findViewById<TextView>(R.id.cartPriceTV).paintFlags and STRIKE_THRU_TEXT_FLAG.inv()
                    getmRootView().findViewById<TextView>(R.id.cartSecondaryPriceTV).visibility =
                        View.GONE
                } else {
                    with(getmRootView().findViewById<TextView>(R.id.cartSecondaryPriceTV)) {
                        visibility = View.VISIBLE
                        text = cartDesc.offPrice
                    }
                    with(getmRootView().findViewById<TextView>(R.id.cartPriceTV)) {
                        paintFlags = paintFlags or STRIKE_THRU_TEXT_FLAG

                    }
                }
            })
        getmRootView().findViewById<ImageView>(R.id.backButton).setOnClickListener { getmRootView().findNavController().popBackStack() }
        getmRootView().findViewById<CircleImageView>(R.id.addToCart).setOnClickListener {
            addToCartClicked()
        }
        getmRootView().findViewById<TextView>(R.id.gotoCartButton).setOnClickListener {
            wentToCart = true
            // Navigates only while this screen is the current destination, so a repeated tap after
            // navigation has started does nothing.
            if (getmRootView().findNavController().currentDestination?.id == R.id.courseDetailsFragment) {
                getmRootView().findNavController().navigate(R.id.cartFragment)
            }
        }
        setItemDeceration()
    }

    private fun addToCartClicked() {
        // Sends the course key. The chosen plans are presumably already held by the view model
        // through setSelected.
        getViewModel().addToCart(getBaseActivity(), arguments?.getString("course_key")!!)
    }

    private fun setItemDeceration() {
        // Both plan grids get the same decoration and a grid with SPAN_COUNT columns. The adapters
        // are attached later, in setHomedata.
        getmRootView().findViewById<RecyclerView>(R.id.plansModuleRV).apply {
            addItemDecoration(itemDecor)
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(getBaseActivity(), SPAN_COUNT)
        }
        getmRootView().findViewById<RecyclerView>(R.id.plansLevelRV).apply {
            addItemDecoration(itemDecor)
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(getBaseActivity(), SPAN_COUNT)
        }
    }

    /**
     * Also runs again on every refetch: after add to cart, on return from the cart, and after a
     * retry. Each run rebuilds both plan adapters, so earlier selections in them are lost.
     */
    override fun setHomedata(homeResponse: CourseDetailsResponse) {
        currency = homeResponse.currencySymbol
        getmRootView().findViewById<TextView>(R.id.courseTitle).text = homeResponse.courseName
        nameOfCourse = homeResponse.courseName
        getmRootView().findViewById<TextView>(R.id.courseDesc).text = homeResponse.description
        getmRootView().findViewById<RecyclerView>(R.id.plansModuleRV).apply {
            // Clicking a module plan clears the level grid, then publishes the module adapter's
            // selected list. The effect is that plans from only one grid are selected at a time.
            adapter = CoursePlanAdapter(homeResponse.courseSubscriptionTypes, getBaseActivity()) { planClicked ->
                levelAdapter?.clearAdapter()
                getViewModel().setSelected(moduleAdapter!!.selectedList)
            }.also {
                moduleAdapter = it
            }
        }
        getmRootView().findViewById<RecyclerView>(R.id.plansLevelRV).apply {
            // Mirror of the module grid: a level click clears the module grid and publishes the
            // level selection.
            adapter = CoursePlanAdapter(homeResponse.courseSubscriptionTypesLevel, getBaseActivity()) { planClicked ->
                moduleAdapter?.clearAdapter()
                getViewModel().setSelected(levelAdapter!!.selectedList)
            }.also {
                levelAdapter = it
            }
        }
        getmRootView().findViewById<RecyclerView>(R.id.courseDetailsRV).apply {
            setHasFixedSize(true)
            adapter = CourseDescAdapter(homeResponse.activityList, getBaseActivity())
        }


        // A null or blank video URL shows the Glide-loaded cover image instead of the player. In
        // the else branch the URL is non-blank, so the let in setVideo always runs.
        if (homeResponse.courseVideo.isNullOrBlank()) {
            getmRootView().findViewById<RelativeLayout>(R.id.videoPlayer).visibility = View.GONE
            getmRootView().findViewById<ConstraintLayout>(R.id.imageContainer).visibility = View.VISIBLE
            Glide.with(getBaseActivity()).load(homeResponse.courseImage).into(getmRootView().findViewById<ImageView>(R.id.courseImage))
        } else {
            if (!isVideoLoaded) {
                isVideoLoaded = true
                setVideo(homeResponse.courseVideo)
            }
        }
    }

    /**
     * Adds the player fragment first, because initializePlayer dereferences playerFragment with !!
     * once credentials arrive through setVedioPlayer.
     */
    private fun setVideo(courseVideo: String?) {
        getmRootView().findViewById<RelativeLayout>(R.id.videoPlayer).visibility = View.VISIBLE
        getmRootView().findViewById<ConstraintLayout>(R.id.imageContainer).visibility = View.GONE
        courseVideo?.let {
            playerFragment = VdoPlayerSupportFragment()
            // replace swaps out any player fragment already in the container, and commit is
            // asynchronous, so the fragment attaches later.
            childFragmentManager.beginTransaction().replace(
                R.id.online_vdo_player_details_fragment, playerFragment!!
            ).commit()
            courseDetailsViewmodel.fetchVideoCipherApi(getBaseActivity(), it)
        }
    }

    private fun bindBottomUI(data: List<CourseDetailsResponse.CourseSubscriptionType>) {
        with(getmRootView().findViewById<CardView>(R.id.bottomCard)) {
            visibility = View.VISIBLE
        }
        with(getmRootView().findViewById<CardView>(R.id.gotoCartCard)) {
            visibility = View.GONE
        }
        // Sums list and offer prices over all selected plans after stripping every non-digit, so
        // "₹1,499" counts as 1499. A price with no digits leaves an empty string, which toFloat
        // rejects with NumberFormatException.
        var org: Float = 0f
        var offer: Float = 0f
        data.forEach {
            org += it.price.replace("[^0-9]".toRegex(), "").toFloat()
            offer += it.secondaryPrice.replace("[^0-9]".toRegex(), "").toFloat()

        }
        // Example: plans priced 1000/800 and 500/500 give org 1500 and offer 1300, so 1300 is
        // shown as the secondary price and 1500 is struck through. With no discount only the plain
        // price is shown.
        if (org == offer) {
            getmRootView().findViewById<TextView>(R.id.secondaryPriceTextview).visibility = View.GONE
            with(getmRootView().findViewById<TextView>(R.id.priceTextView)) {
                text = "${currency.trim()} ${offer.toInt().toString().trim()}"
                paintFlags = paintFlags and STRIKE_THRU_TEXT_FLAG.inv()

            }
        } else {
            with(getmRootView().findViewById<TextView>(R.id.secondaryPriceTextview)) {
                visibility = View.VISIBLE
                text = "${currency.trim()} ${offer.toInt().toString().trim()}"
            }
            with(getmRootView().findViewById<TextView>(R.id.priceTextView)) {
                text = "${currency.trim()} ${org.toInt().toString().trim()}"
                paintFlags = paintFlags or STRIKE_THRU_TEXT_FLAG
            }
        }

    }

    override fun showWidjets() {
        with(getmRootView()) {
            findViewById<TextView>(R.id.courseTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.courseDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.choosePlanModule).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.plansLevelRV).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.plansModuleRV).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.activityDescContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Publishes the new count to the activity-scoped MainViewModel, then refetches details and
     * clears both plan grids so the screen reflects the updated cart.
     */
    override fun itemAddedSuccessfully(cartCount: Int, addToCartResponse: AddToCartResponse, items: List<CourseDetailsResponse.CourseSubscriptionType>) {
        addToCartFBLogger(addToCartResponse, items)
        getBaseActivity().showSnackbar("Added to cart")
        mainViewModel.cartCount.value = cartCount
        getViewModel().fetchDetails(getBaseActivity(), arguments?.getString("course_key")!!)
        clearAdapter()

    }

    private fun addToCartFBLogger(addToCartResponse: AddToCartResponse, items: List<CourseDetailsResponse.CourseSubscriptionType>?) {

        items?.forEach {
            val bundle = Bundle()
            bundle.putString("course_name", nameOfCourse)
            bundle.putString("subcription_label", it.subcriptionLabel)

        }
    }

    override fun showLoading() {
        getmRootView().findViewById<ConstraintLayout>(R.id.loadingBar).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        getmRootView().findViewById<ConstraintLayout>(R.id.loadingBar).visibility = View.GONE
    }

    override fun setVedioPlayer(oTP: String, playBackInfo: String?) {
        mOtp = oTP
        mPlaybackInfo = playBackInfo
        // Records the orientation before locking to portrait, so that the next
        // onConfigurationChanged compares against the orientation the screen actually had.
        currentOrientation = resources.configuration.orientation
        getBaseActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        initializePlayer()
    }

    private fun initializePlayer() {
        // Returns without initializing while either credential is null. Otherwise playerFragment
        // must already exist from setVideo.
        if (null == mOtp || null == mPlaybackInfo) {
            return
        }
        playerFragment!!.initialize(this)
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, getBaseActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After the error screen, an OK result retries the details fetch and any other result
        // leaves this screen.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                courseDetailsViewmodel.fetchDetails(getBaseActivity(), arguments?.getString("course_key")!!)
            } else {
                getmRootView().findNavController().popBackStack()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onInitializationFailure(p0: VdoPlayer.PlayerHost?, p1: ErrorDescription?) {


    }

    override fun onInitializationSuccess(playerHost: VdoPlayer.PlayerHost?, player: VdoPlayer?, wasRestored: Boolean) {
        player?.addPlaybackEventListener(playbackListener)

        playerControlView?.setPlayer(player);
        playerControlView?.setFullscreenActionListener(fullscreenToggleListener);
        playerControlView?.setControllerVisibilityListener(visibilityListener);

        // With no stored "overrideExpiration" the time is 0, the epoch, so only "*" is used.
        // "-dash" is added only while the stored time is still later than now.
        val sp = getBaseActivity().getSharedPreferences("player.tech", Context.MODE_PRIVATE)
        val ms = sp.getLong("overrideExpiration", 0)
        val expiration = Date(ms)
        val now = Date(System.currentTimeMillis())
        val expired = now.before(expiration)
        val tech = if (expired) arrayOf("*", "-dash") else arrayOf("*")

        // mOtp and mPlaybackInfo come from setVedioPlayer, which is what starts the initialization
        // that leads here.
        val vdoParams = VdoPlayer.VdoInitParams.Builder()
            .setOtp(mOtp)
            .setPlaybackInfo(mPlaybackInfo)
            .setPreferredCaptionsLanguage("en")
            .setTechOverride(tech)
            .build();
        player?.load(vdoParams);

    }


    private val playbackListener = object : VdoPlayer.PlaybackEventListener {
        override fun onError(vdoParams: VdoPlayer.VdoInitParams, error: ErrorDescription) {
            // onError and onLoadError check the same code list and show the same snackbar. Other
            // errors are ignored.
            val codes = listOf(6155, 6156, 6166, 6172, 6176, 6177, 6178, 6181)
            if (codes.contains(error.errorCode)) {
                getBaseActivity().showSnackbar("Please reboot your device.")
            }
        }

        override fun onLoaded(vdoInitParams: VdoPlayer.VdoInitParams) {
            // Hides the controls once media has loaded, so playback starts without the overlay.
            playerControlView?.hide();
        }

        override fun onPlaybackSpeedChanged(currentPlaybackSpeed: Float) {
        }

        override fun onTracksChanged(availableTracks: Array<Track?>, selectedTracks: Array<Track?>) {}
        override fun onLoading(vdoInitParams: VdoPlayer.VdoInitParams) {}
        override fun onLoadError(vdoParams: VdoPlayer.VdoInitParams, error: ErrorDescription) {
            val codes = listOf(6155, 6156, 6166, 6172, 6176, 6177, 6178, 6181)
            if (codes.contains(error.errorCode)) {
                getBaseActivity().showSnackbar("Please reboot your device.")
            }
        }

        override fun onMediaEnded(vdoParams: VdoPlayer.VdoInitParams) {

        }

        override fun onBufferUpdate(bufferTime: Long) {}
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
        override fun onProgress(progress: Long) {}
        override fun onSeekTo(newSeekPosition: Long) {}
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val newOrientation = newConfig.orientation

        val prevOrientation = currentOrientation
        // currentOrientation is updated before the early return, so it always matches the latest
        // configuration.
        currentOrientation = newOrientation

        super.onConfigurationChanged(newConfig);
        if (newOrientation == prevOrientation) {
            return;
        }

        // Landscape hides the scrolling details and lets the player fill its parent. Portrait
        // restores the details, wraps the player height and resets padding and the status bar
        // color.
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getmRootView().findViewById<ScrollView>(R.id.nonVideoContainer).visibility = View.GONE;
            getmRootView().findViewById<View>(R.id.online_vdo_player_details_fragment).layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            playerControlView!!.fitsSystemWindows = true;
            getBaseActivity().window.statusBarColor = ContextCompat.getColor(getBaseActivity(), R.color.colorBlack);
            getBaseActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            getmRootView().findViewById<ScrollView>(R.id.nonVideoContainer).visibility = View.VISIBLE;
            getmRootView().findViewById<View>(R.id.online_vdo_player_details_fragment).layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            playerControlView!!.fitsSystemWindows = false;
            getBaseActivity().window.statusBarColor = ContextCompat.getColor(getBaseActivity(), R.color.colorPrimaryDark);
            playerControlView!!.setPadding(0, 0, 0, 0);
            getBaseActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        }
    }

    /**
     * A fullscreen request only changes the requested orientation. The layout change itself
     * happens in onConfigurationChanged.
     */
    private val fullscreenToggleListener = VdoPlayerControlView.FullscreenActionListener { isFullscreenRequested ->
        showFullScreen(isFullscreenRequested);
        true
    }

    private val visibilityListener = VdoPlayerControlView.ControllerVisibilityListener { visibility ->
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && visibility != View.VISIBLE) {
            getBaseActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private fun showFullScreen(fullScreen: Boolean) {

        if (fullScreen) {
            getBaseActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            getBaseActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }


    override fun onFragmentBackPressed() {
        // In landscape, back leaves fullscreen by forcing portrait and syncing the control view's
        // state, instead of leaving the screen.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            showFullScreen(false);
            playerControlView!!.setFullscreenState(false);
        } else {
            super.onFragmentBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs only after the go-to-cart button was used. It refetches details, clears the grids
        // and resets the flag, so ordinary resumes skip the refresh.
        if (wentToCart) {
            courseDetailsViewmodel.fetchDetails(getBaseActivity(), arguments?.getString("course_key")!!)
            clearAdapter()
            wentToCart = false
        }
    }

    /**
     * Clearing the adapters does not itself call setSelected. The view model's selection is
     * replaced by the refetch or by the next plan click.
     */
    fun clearAdapter() {
        levelAdapter?.clearAdapter()
        moduleAdapter?.clearAdapter()

    }

    // Grid spacing: no left offset for the first column, fixed spacing otherwise
    inner class ItemDecerationRecyclerView : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            with(resources) {
                outRect.top = getInteger(R.integer.two).toPx
                outRect.bottom = getInteger(R.integer.two).toPx
                // Position 3 gives 3 % 3 == 0, the first column, so its left offset is 0. Position
                // 4 gets the "four" integer resource converted by toPx.
                if (parent.getChildAdapterPosition(view) % SPAN_COUNT == 0) {
                    outRect.left = 0.toPx
                } else {
                    outRect.left = getInteger(R.integer.four).toPx
                }
            }
        }
    }
}
