/*
 * Plays a scripted dialogue for one course activity line by line and lets the learner take one
 * role in it. setUp reads the activity from CourseActivity.listdata at the index given in the
 * arguments, and the first populateRV shows the whole script at once. restartConversation then
 * reveals one line at a time: the adapter's animation callback calls speak, the view model returns
 * the audio through speachDelivered, and GeoPolayer's completion calls populateRV for the next
 * line. In game mode the adapter asks for a recording instead, and recordFinished uploads it and
 * advances. counter, lastChat, lastPos and lastText hold the shared progress, and the end of a
 * played game marks the activity completed.
 */
package com.valnetro.ui.conversation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordView;
import com.valnetro.R;
import com.valnetro.data.model.api.model.ActivityDayData;
import com.valnetro.data.model.api.model.Chat;
import com.valnetro.data.model.api.model.google_speech.AudioConfig;
import com.valnetro.data.model.api.model.google_speech.Input;
import com.valnetro.data.model.api.model.google_speech.Voice;
import com.valnetro.data.model.api.request.SpeechRequest;
import com.valnetro.ui.base.BaseFragment;
import com.valnetro.ui.base.ClickListerner;
import com.valnetro.ui.base.GeoPolayer;
import com.valnetro.ui.base.PlayerBox;
import com.valnetro.ui.base.RecorderBox;
import com.valnetro.ui.courseactivity.CourseActivity;
import com.valnetro.ui.customWidjets.AnimateTextView;
import com.valnetro.ui.customWidjets.BlinkingImageView;
import com.valnetro.ui.error_on_activity.ErrorActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ConversationFragment extends BaseFragment<ConversationViewmodel> implements
        AnimationListerner, ClickListerner, ConversationNavigator {

    public static final String TAG = "ConversationFragment";
    /**
     * Values of currentSound: outside a game, MY_VOICE plays a line's uploaded voice when it has
     * one, while GOOGLE_BOT always requests speech synthesis.
     */
    private static final int MY_VOICE = 0;
    private static final int GOOGLE_BOT = 1;

    /**
     * Filled by dependency injection (see ConversationFragment_MembersInjector); getViewModel and
     * setNavigator need it already set.
     */
    @Inject
    ConversationViewmodel conversationViewmodel;

    @BindView(R.id.chatRV)
    RecyclerView chatRV;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.conversationLayout)
    LinearLayout conversationContainer;
    @BindView(R.id.navigationIcon)
    ImageView backButton;
    @BindView(R.id.bottomButtons)
    LinearLayout bottomButtons;
    @BindView(R.id.play_again)
    LinearLayout platAgainTV;
    @BindView(R.id.continueBTN)
    LinearLayout continueBTN;
    @BindView(R.id.recordBtnContainer)
    ConstraintLayout recordContainer;
    @BindView(R.id.recordView)
    RecordView recordView;
    @BindView(R.id.recordButton)
    RecordButton recordButton;
    @BindView(R.id.hintTV)
    TextView hintTV;
    ChatListAdapter chatListAdapter;
    /**
     * Speaker icon and message text of the bubble now being spoken; onAnimationStart picks them,
     * and they stay null until the first line is animated.
     */
    private BlinkingImageView speakerView;
    private AnimateTextView chatView;
    private Context mContext;
    /**
     * How many script lines the next populateRV shows; 1 after a restart, and size + 1 after the
     * first full display, so the next call takes the end branch.
     */
    private int counter = 1;
    private RecorderBox recorderBox;
    /**
     * Adapter position of the line last spoken or recorded; it goes with the upload so the
     * returned URL is stored on the right line.
     */
    private int lastPos;
    private int positionData;
    /**
     * True only until the first populateRV, which shows the whole script instead of stepping
     * through it.
     */
    private Boolean firstFlag = true;
    private List<ActivityDayData> dataList;
    private PlayerBox playerBox;
    private String selectedPerson;
    private int currentSound;
    private Dialog voiceDialog;
    private Dialog meaningDialog;
    private AudioConfig audioConfig;
    private Input inputText;
    private Voice voice;
    private GeoPolayer geoPolayer;
    /**
     * Text of the line being spoken; non-empty means speech is in progress, so onResume repeats
     * that line.
     */
    private String lastText = "";
    private Chat lastChat;
    /**
     * Recorded file paths keyed by adapter position, shared with the adapter and read by onClick
     * to play a take back; cleared by restart and continue.
     */
    private HashMap<Integer, String> uriMap = new HashMap<>();
    private ArrayList<Chat> chatList;
    /**
     * Play icon of the bubble whose take was chosen last; it is set back to the play image when
     * another take or a new recording starts.
     */
    private BlinkingImageView playBTN = null;
    private String currentPlayList = null;
    private Animation animBlink;
    /**
     * Set when a bubble animation finishes and cleared when its speech completes; taps on recorded
     * takes are ignored while it is true.
     */
    private Boolean onGoing = false;
    /**
     * Toggle for the take player: false means the next tap starts or resumes, true means it
     * pauses.
     */
    private boolean isPlaying = false;
    /**
     * While true, speachDelivered drops incoming audio, and onResume requests the interrupted line
     * again.
     */
    private Boolean isPause = false;

    public ConversationFragment() {

    }

    /**
     * setUp reads pos back from ACT_POS and uses it as the index into CourseActivity.listdata.
     */
    public static ConversationFragment newInstance(int pos) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putInt(ACT_POS, pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ConversationViewmodel getViewModel() {
        return conversationViewmodel;
    }

    @Override
    protected void performDependencyInjection() {
        getFragmentComponent().inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void setUp() {
        // Both the ACT_POS argument and a loaded CourseActivity.listdata are required here;
        // neither is checked.
        positionData = getArguments().getInt(ACT_POS);
        dataList = CourseActivity.listdata;

        // Capture user start time
        startTime = System.currentTimeMillis();

        titleTV.setText(dataList.get(positionData).getActivityName());
        currentSound = GOOGLE_BOT;

        // The dialogs are built before any listener that can show them.
        setupMeaningDialog();
        setupVoiceDialog();

        // One config, input and voice object serve every speech request; googleTTS overwrites the
        // text, language and voice name before each call.
        audioConfig = new AudioConfig("mp3", 0, 1);
        inputText = new Input("");
        voice = new Voice("", "");
        // Links the button to the record view, so holding the button drives the OnRecordListener
        // set below.
        recordButton.setRecordView(recordView);
        setOnClickForRecordBtn();
        recorderBox = new RecorderBox(getBaseActivity());
        recorderBox.setInfoListerner(new RecorderBox.ProgressListerner() {
            @Override
            public void recordStarted() {
            }

            @Override
            public void recordStopped(String path) {
            }

            @Override
            public void recordFinished(String fileName) {
                // Uploads the take for the line in lastChat; the view model hands the returned URL
                // to updateRecordURL, and positionData and lastPos locate the line.
                conversationViewmodel.uploadRecordedFile(getBaseActivity(), Uri.parse(fileName), mContext, lastChat.getConversatonByPersonID(), positionData, lastPos);
                // Keyed by the last visible item, which is the line just recorded (with 3 items
                // shown the key is 2), so its bubble can play the take back before the next line
                // is revealed.
                uriMap.put(chatListAdapter.getItemCount() - 1, fileName);
                chatListAdapter.setUriMap(uriMap);
                populateRV();
                recordContainer.setVisibility(View.GONE);
            }

            @Override
            public void recordDeleted() {

            }
        });

        setupPlayerBox();
        chatList = new ArrayList<>();
        // setUpRV has to run before populateRV because it creates the adapter, and chatList must
        // already exist.
        setUpRV();
        // This first call takes the firstFlag branch and shows the full script with the bottom
        // buttons.
        populateRV();
        setUpRestartBtn();

        continueBTN.setOnClickListener(v -> {
            // Old takes are dropped before a new game; a granted microphone permission leads on to
            // choosing a character.
            uriMap.clear();
            requestPermission();
        });
        backButton.setOnClickListener(v -> {
            getBaseActivity().onBackPressed();
        });
        // Blink animation for the record hint; startRecord starts it.
        animBlink = AnimationUtils.loadAnimation(mContext, R.anim.blink);
    }

    private void setupMeaningDialog() {
        meaningDialog = new Dialog(getContext());
        meaningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        meaningDialog.setContentView(R.layout.meaning_alert);
        // Full screen width, height wrapped to the content.
        meaningDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        meaningDialog.findViewById(R.id.cancelBtn).setOnClickListener(view -> {
            meaningDialog.dismiss();
        });
    }

    private void setupVoiceDialog() {
        voiceDialog = new Dialog(getContext());
        voiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        voiceDialog.setContentView(R.layout.select_voice_dialog);
        voiceDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Both buttons set the voice source that speak uses and replay the script from its first
        // line.
        voiceDialog.findViewById(R.id.myVoiceBtn).setOnClickListener(v -> {
            voiceDialog.dismiss();
            currentSound = MY_VOICE;
            restartConversation();
        });
        voiceDialog.findViewById(R.id.orginalVoiceBTN).setOnClickListener(v -> {
            voiceDialog.dismiss();
            currentSound = GOOGLE_BOT;
            restartConversation();
        });
    }

    @Override
    public void setNavigator() {
        getViewModel().setNavigator(this);
    }

    private void setupPlayerBox() {
        playerBox = new PlayerBox();
        // Only completion is handled: it resets the play icon of the take that was playing.
        playerBox.setCompletionListerner(new PlayerBox.CompletionListerner() {
            @Override
            public void onComplete(int duration) {
                playBTN.setImageResource(R.drawable.play_white_24dp);
            }

            @Override
            public void progress(int mCurrentPosition) {
            }

            @Override
            public void startedToPlay(int duration) {
            }

            @Override
            public void fullLength(int length) {
            }

            @Override
            public void paused(int pausedTime) {
            }

            @Override
            public void resumed() {
            }

            @Override
            public void onMediaPlayerError(String errorMsg) {
            }
        });
        geoPolayer = new GeoPolayer();
        // GeoPolayer plays the spoken lines, and its completion is what moves the script forward.
        geoPolayer.setCompletionListerner(new GeoPolayer.CompletionListerner() {
            @Override
            public void onComplete(MediaPlayer mp) {
                // Speech is done: stop the bubble effects, clear lastText so onResume does not
                // repeat the line, and reveal the next line.
                onGoing = false;
                speakerView.stopBlink();
                chatView.stopAnim();
                lastText = "";
                populateRV();
            }

            @Override
            public void onStart(int duration) {
                // Spreads the typing effect over the audio with 20 characters of slack, so the
                // text ends before the audio; 3000 ms for a 40-character line gives 3000 / 60 = 50
                // ms per character. Integer division gives 0 when the audio is shorter than the
                // divisor.
                chatView.setCharacterDelay(duration / (lastChat.getConversation().length() + 20));
                chatView.animateText(lastChat.getConversation());
                speakerView.startBlink();
            }
        });
    }

    private void setOnClickForRecordBtn() {
        recordView.setSoundEnabled(false);
        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                // During a game, a take that is playing is stopped and its icon reset before a new
                // recording begins.
                if (chatListAdapter.getGameStarted()) {
                    if (playBTN != null) {
                        playBTN.setImageResource(R.drawable.play_white_24dp);
                        playerBox.releasePlayer();
                    }
                }
                // The blinking hint goes away once the learner starts recording.
                hintTV.clearAnimation();
                hintTV.setVisibility(View.GONE);
                recorderBox.startNewRecording();
            }

            @Override
            public void onCancel() {
                recorderBox.deleteRecord();
            }

            @Override
            public void onFinish(long recordTime) {
                recorderBox.stopRecording();
            }

            @Override
            public void onLessThanSecond() {
                // A take shorter than one second is discarded and the hint toast shown, so nothing
                // is uploaded.
                recorderBox.clearRecording();
                Toast.makeText(mContext, R.string.record_hint, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setUpRestartBtn() {
        // Play again leaves game mode and drops old takes. A completed activity first asks which
        // voice to use; otherwise the list slides in from the left and replays with the current
        // voice.
        platAgainTV.setOnClickListener(v -> {
            uriMap.clear();
            chatListAdapter.startGame(false, "");
            if (dataList.get(positionData).getActivityCompleted()) {
                voiceDialog.show();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(chatRV, "translationX", -150, 0);
                animator.setDuration(500);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The old bubbles are cleared when the slide starts, and the replay begins
                        // only when it ends.
                        chatListAdapter.clear();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        restartConversation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animator.start();
            }
        });
    }

    final void restartConversation() {
        // Sets counter back to 1, so populateRV shows only the first line, which the adapter then
        // animates and speaks; the bottom buttons stay hidden until the script ends.
        chatRV.invalidate();
        chatRV.removeAllViews();
        counter = 1;
        populateRV();
        bottomButtons.setVisibility(View.GONE);
    }

    /**
     * Shows the next step of the script. With four lines, after a restart the calls show 1, 2, 3
     * and 4 lines while counter goes to 5; the fifth call finds 5 > 4 and takes the end branch.
     */
    private void populateRV() {
        recordContainer.setVisibility(View.GONE);
        if (firstFlag) {
            bottomButtons.setVisibility(View.VISIBLE);
            firstFlag = false;
            chatList.addAll(dataList.get(positionData).getConversationData());
            chatListAdapter.setListContent(chatList);
            counter = dataList.get(positionData).getConversationData().size() + 1;
        } else {
            chatListAdapter.enableScrollToL(true);
            if (counter <= dataList.get(positionData).getConversationData().size()) {
                chatList.clear();
                for (int i = 0; i < counter; i++) {
                    chatList.add(dataList.get(positionData).getConversationData().get(i));
                }
                // The first line is shown without the view model's delay; every later line uses
                // it.
                if(chatList.size() == 1) {
                    getViewModel().setDelayFlag(false);
                } else {
                    conversationViewmodel.setDelayFlag(true);
                }
                chatListAdapter.setListContent(chatList);
                counter++;
            } else {
                if (speakerView != null) {
                    speakerView.setVisibility(View.GONE);
                }
                bottomButtons.setVisibility(View.VISIBLE);
                chatRV.smoothScrollToPosition(chatListAdapter.getItemCount());
                lastText = "";
                // chatView is still null if no line has been animated yet.
                if(chatView != null && !chatList.isEmpty() ) {
                    chatView.setText(chatList.get(chatList.size() -1).getConversation());
                }
                chatListAdapter.enableScrollToL(false);
                if(chatListAdapter.getGameStarted()) {
                    checkActivities();
                }
            }
        }
    }

    private void setUpRV() {
        // The fragment serves as both the animation listener and the take click listener for the
        // adapter.
        chatListAdapter = new ChatListAdapter(getBaseActivity(), this, chatRV, this);
        chatListAdapter.setInfoClickListerner(new ClickListerner() {
            @Override
            public void onClick(int pos, BlinkingImageView copiedBlinkingIcon) {

            }

            @Override
            public void onClick(int pos) {
                TextView meaningTV = meaningDialog.findViewById(R.id.meaningTV);
                meaningTV.setText(dataList.get(positionData).getConversationData().get(pos).getConversationMeanig());
                meaningDialog.show();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        chatRV.setLayoutManager(llm);
        chatRV.setHasFixedSize(true);
        chatRV.setAdapter(chatListAdapter);
    }

    /*
    This is the Animation Listerner of this Adapter
     */
    @Override
    public void onAnimationStart(Chat chat, View view, String starter, int pos) {
        // Stores the speaking line so the completion, upload and onResume paths can find it.
        lastText = chat.getConversation();
        lastChat = chat;
        lastPos = pos;
        // The side of the bubble depends on whether the speaker is starter. That picks which
        // icon and text view get animated during speech.
        if (starter.equals(chat.getPersonName())) {
            speakerView = view.findViewById(R.id.lSpeaker);
            chatView = view.findViewById(R.id.lMessage);
        } else {
            speakerView = view.findViewById(R.id.rSpeaker);
            chatView = view.findViewById(R.id.rMessage);
        }
        speak(chat);
    }

    @Override
    public void onAnimationFinished(Chat chat, View view, String starter) {
        // From here until speech completes, taps on recorded takes are ignored.
        onGoing = true;
    }

    @Override
    public void startRecord(Chat chat, int pos) {
        lastChat = chat;
        lastPos = pos;
        recordContainer.setVisibility(View.VISIBLE);
        hintTV.setVisibility(View.VISIBLE);
        hintTV.startAnimation(animBlink);
        chatRV.smoothScrollToPosition(chatListAdapter.getItemCount());
    }

    @Override
    public void onPause() {
        // The released speech starts over in onResume if lastText is still set.
        isPause = true;
        super.onPause();
        geoPolayer.releasePlayer();
    }

    @Override
    public void onResume() {
        isPause = false;
        // A line cut off by the pause is requested again from the start.
        if (!lastText.isEmpty()) {
            speak(lastChat);
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the blink animation and the layout manager.
        mContext = context;
    }

    @Override
    public void onDetach() {
        // Removes the recorder listener so its callbacks stop reaching this fragment once it is
        // detached.
        if (recorderBox != null) {
            recorderBox.removeInfoListerner();
        }
        super.onDetach();
    }

    /*
     *  ========================================= Audio Permissions  ===========================================================
     * */
    private void requestPermission() {
        // Runtime permission checks apply only from API 23; on older versions the app goes
        // straight to the character list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isRecordAudioAllowed()) {
                showPlayersDialog();
            } else {
                requestMic();
            }
        } else {
            showPlayersDialog();
        }
    }

    private void showPlayersDialog() {
        // Lists the script's speakers; the chosen one becomes the learner's role, switches the
        // adapter into game mode and restarts from line one.
        CharacterListDialog.Companion
                .newInstance(dataList.get(positionData).getConversationData(), selectedChar -> {
                    selectedPerson = selectedChar;
                    chatListAdapter.startGame(true, selectedChar);
                    chatListAdapter.enableScrollToL(true);
                    restartConversation();
                }).show(getChildFragmentManager(), TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Granted leads to choosing a role; denied with a rationale still allowed asks again;
        // otherwise the learner is sent to settings.
        if (requestCode == REQST_MIC && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPlayersDialog();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (shouldShowRequestPermissionRationale(permissions[0])) {
                    requestPermission();
                } else {
                    getBaseActivity().showSnackbar("Permission Denied....Goto sttings and Manually Enabled Permission");
                }
            }
        }
    }

    @Override
    public void onClick(int position, BlinkingImageView playImageView) {
        if (!onGoing) {
            if (playBTN != null) {
                playBTN.setImageResource(R.drawable.play_white_24dp);
            }
            playBTN = playImageView;
            if (currentPlayList != null) {
                if (uriMap.get(position).equals(currentPlayList)) {
                    currentPlayList = uriMap.get(position);
                    startPlay();
                } else {
                    currentPlayList = uriMap.get(position);
                    playerBox.releasePlayer();
                    isPlaying = false;
                    startPlay();
                }
            } else {
                currentPlayList = uriMap.get(position);
                startPlay();
            }
        }
    }

    private void startPlay() {
        // onPlay acts on the old value and then the value flips, so the first tap plays, the
        // second pauses and the third resumes.
        onPlay(isPlaying);
        isPlaying = !isPlaying;
    }

    private void onPlay(boolean isPlaying) {
        playerBox.setCurrentPlayList(currentPlayList);
        if (!isPlaying) {
            // With no player yet the file starts from the beginning; otherwise the paused player
            // resumes.
            if (playerBox.mediaPlayer == null) {
                playerBox.startPlaying();
                playBTN.setImageResource(R.drawable.pause_white_24dp);
            } else {
                playerBox.resumePlaying();
                playBTN.setImageResource(R.drawable.pause_white_24dp);
            }
        } else {
            playerBox.pausePlaying();
            playBTN.setImageResource(R.drawable.play_white_24dp);
        }
    }

    private void checkActivities() {
        // The local flag makes the update happen only once, even when later plays finish the
        // script again.
        if(!dataList.get(positionData).getActivityCompleted()) {
            dataList.get(positionData).setActivityCompleted(true);
            conversationViewmodel.updateActivityCompleted(getBaseActivity(), dataList.get(positionData).getCourseLevelDayActivityID());
        }
    }

    /*
     *  =========================================GOOGLE Sp[eak STUFF  ===========================================================
     * */

    @Override
    public void onClick(int pos) {

    }

    @Override
    public void speachDelivered(FileInputStream fileInputStream) {
        if (!isPause) {
            try {
                geoPolayer.setDataSource(fileInputStream.getFD());
                geoPolayer.startPlaying();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateRecordURL(String urlString, int activityPos, int conversationPos) {
        // Stores the uploaded take's URL on its script line, so MY_VOICE replays can use it.
        dataList.get(activityPos).getConversationData().get(conversationPos).setVoiceUrl(urlString);
    }

    private void speak(Chat chat) {
        // Before a game, MY_VOICE plays the line's uploaded voice if there is one and falls back
        // to synthesis; during a game every line is synthesized.
        if (!chatListAdapter.getGameStarted()) { //NOT PLAYED YET
            if (currentSound == GOOGLE_BOT) {
                googleTTS(chat);
            } else { //MYVOICE
                if (chat.getVoiceUrl().isEmpty()) {
                    googleTTS(chat);
                } else {
                    geoPolayer.playURL(chat.getVoiceUrl());
                }
            }
        } else { //PLAYING
            googleTTS(chat);
        }
    }

    private void googleTTS(Chat chat) {
        // Overwrites the shared request parts with this line's text, language and voice before the
        // request; the audio comes back through speachDelivered.
        inputText.setText(chat.getConversation());
        voice.setLanguageCode(chat.getLanguageCode());
        voice.setName(chat.getPersonVoiceType());
        conversationViewmodel.textToSpeech(getBaseActivity(), new SpeechRequest(audioConfig, inputText, voice));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the error screen is cancelled, the script stops where it is: bottom buttons shown,
        // last bubble filled in and auto-scroll turned off.
        if (requestCode == ErrorActivity.RETRY_ON_ACTIVITY) {
            if (resultCode == Activity.RESULT_CANCELED) {
                resetActivity();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void resetActivity() {
        lastText = "";
        speakerView.setVisibility(View.GONE);
        bottomButtons.setVisibility(View.VISIBLE);
        chatRV.smoothScrollToPosition(0);
        if(!chatList.isEmpty() ) {
            chatView.setText(chatList.get(chatList.size() -1).getConversation());
        }
        chatListAdapter.enableScrollToL(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The time spent is reported on every stop, measured from the startTime set in setUp; the
        // activity id is parsed as an integer.
        endTime = System.currentTimeMillis();
        conversationViewmodel.durationInActivity(
                Integer.valueOf(dataList.get(positionData).getCourseLevelDayActivityID()), startTime, endTime);
    }

}
