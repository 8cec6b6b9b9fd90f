/*
 * Shows a full-screen dialog saying all of a day's activities are done, lists them, and offers a
 * button to move on. newInstance stores the response as JSON in the arguments, and the lazy
 * property parses it back on first use, so the dialog can be rebuilt from its arguments alone.
 * onAttach keeps the host context, which must implement DayclickedListerner, and onCreateView sets
 * v. onActivityCreated then relies on both to wire the views. Pressing the go button reports the
 * next day and level to the host, then dismisses the dialog.
 */
package com.valnetro.ui.day_completed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valnetro.R
import com.valnetro.data.model.api.response.ActivityCompletedResponse

class DayCompletedDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var v: View
    private lateinit var mContext: Context
    private var mlistener: DayclickedListerner? = null
    // Read back from this dialog's own arguments, which the system keeps when it recreates it.
    private val mActivityCompletedResponse: ActivityCompletedResponse by lazy {
        Gson().fromJson(requireArguments().getString(RESPONSE), ActivityCompletedResponse::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.day_completed_fragment, container, false)
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate, before the dialog is built, so the fullscreen light theme
        // takes effect.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws ClassCastException unless the host implements DayclickedListerner. In
        // the label below, a nextLevelID of 0 or null both show nextDayName, while a value such as
        // 3 gives "Go to Next Level".
        mlistener = mContext as DayclickedListerner
        // A non-zero next level id means the user moves on to the next level
        v.findViewById<TextView>(R.id.gotoDay).text="Go to ${when {
            mActivityCompletedResponse.nextLevelID==0 ->
            {
                mActivityCompletedResponse.nextDayName
            }
            mActivityCompletedResponse.nextLevelID!=null ->
            {
                "Next Level"
            }
            else ->
            {
                mActivityCompletedResponse.nextDayName
            }
        }}"
        v.findViewById<TextView>(R.id.gotoDay).setOnClickListener {
            // nextLevelID is passed unchanged, whether null, 0 or a real id, so the listener must
            // tell those cases apart itself.
            mlistener?.dayClicked(mActivityCompletedResponse.nextDayID,mActivityCompletedResponse.nextDayName,  mActivityCompletedResponse.nextLevelID)
            dismiss()
        }
        v.findViewById<TextView>(R.id.descTV).text="You have completed all the activities for ${mActivityCompletedResponse.currentDayName}"
         v.findViewById<ImageView>(R.id.closeIV).setOnClickListener {
             dismiss()

        }
        // Row size never depends on the adapter's content, so fixed size lets RecyclerView skip
        // relayout of the list itself when items change.
        v.findViewById<RecyclerView>(R.id.completedActivitiesRV).setHasFixedSize(true)
        v.findViewById<RecyclerView>(R.id.completedActivitiesRV).adapter=ActivityCompletedAdapter( mActivityCompletedResponse.activitiesCompleted)
    }

    interface DayclickedListerner {
        fun dayClicked(dayId: Int, nextDayName: String, nextLevelID: Int?)
    }

    companion object {
        val TAG: String = DayCompletedDialogFragment.javaClass.simpleName
        private const val RESPONSE = "RESPONSE"

        /**
         * Stores the response, as JSON, in the new fragment's arguments.
         */
        fun newInstance(activityCompletedResponse: ActivityCompletedResponse): DayCompletedDialogFragment {
            return DayCompletedDialogFragment().apply {
                // Gson turns the response into a string so it fits in a Bundle. The lazy property
                // reads it back under the same RESPONSE key.
                arguments = Bundle().apply { putString(RESPONSE, Gson().toJson(activityCompletedResponse)) }
            }
        }
    }
}
