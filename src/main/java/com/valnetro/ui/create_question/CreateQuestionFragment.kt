/*
 * Runs a day activity made of several sentence exercises from CourseActivity.listdata, showing one
 * exercise at a time by activityPos. For an unanswered exercise, the QNAAdapter's onShowFinished
 * callback drives populateRV, which reveals one more question per call; after the last one, a
 * 2-second delay submits the exercise through the view model. The view model reports back through
 * apiSuccess, which marks the exercise answered so updateUi swaps in the answer list with continue
 * and retry buttons. Continue advances, and on the last exercise moves on only when every exercise
 * is answered.
 */
package com.valnetro.ui.create_question

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.model.ActivityDayData
import com.valnetro.data.model.api.model.CreateQuestionData
import com.valnetro.data.model.api.model.CreateQuestionData.Questions
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.courseactivity.CourseActivity
import javax.inject.Inject

class CreateQuestionFragment : BaseFragment<CreateQuestionViewModel>(),CreateQuestionNavigator {
	private lateinit var mContext:Context
	private var activityPos = 0
	/**
	 * Number of questions populateRV shows on its next call; setUpGameRV resets it to 1.
	 */
	private var counter = 1
	private var questionList = ArrayList<Questions>()
	private var totalListsPos = 0
	private lateinit var qNAAdapter: QNAAdapter
	/**
	 * True during the 2-second wait after the last question, while the prev and next icons do
	 * nothing.
	 */
	private var isOnDelay = false
	/**
	 * Blocks repeat submissions for 5 seconds after a submit is attempted.
	 */
	private var apiCalled = false
	// This instance's day activity: ACT_POS and the list it indexes.
	private lateinit var dataList: List<ActivityDayData>
	private var positionData = 0

	@Inject
	lateinit var createQuestionViewModel: CreateQuestionViewModel

	companion object {
		val TAG: String = CreateQuestionFragment::class.java.simpleName
		/**
		 * The position is stored under ACT_POS and read back in setUp as the index into
		 * CourseActivity.listdata.
		 */
		fun newInstance(position: Int): CreateQuestionFragment {
			val fragment = CreateQuestionFragment()
			val args = Bundle()
			args.putInt(ACT_POS, position)
			fragment.arguments = args
			return fragment
		}
	}

	override fun setNavigator() {
		createQuestionViewModel.setNavigator(this)
	}

	override fun getViewModel(): CreateQuestionViewModel = createQuestionViewModel

	override fun performDependencyInjection() {
		getFragmentComponent().inject(this)
	}

	override fun setUp() {
		positionData = arguments!!.getInt(ACT_POS)
		dataList = CourseActivity.listdata
		startTime = System.currentTimeMillis()

		val view = getmRootView()
		initAnimViews(view.findViewById<FrameLayout>(R.id.goNextIcon),
			view.findViewById<ImageView>(R.id.nextImage),
			view.findViewById<TextView>(R.id.goNextTV))


		// Sets the index of the last exercise, e.g. 4 for five exercises; the adapter must exist
		// before updateUi, which may start populateRV.
		dataList[positionData].fiveQuestion?.let { it ->
			totalListsPos = it.size - 1
			initializeGameAdapter()
			updateUi(it[activityPos])
		}

		//setup event listeners
		view.findViewById<FrameLayout>(R.id.goNextIcon).setOnClickListener{
			// Next is ignored during the submit delay and on the last exercise.
			if (!isOnDelay && activityPos < totalListsPos){
				goToNext()
			}
		}
		view.findViewById<ImageView>(R.id.goPrevIcon).setOnClickListener{
			if (!isOnDelay){
				// At the first exercise, prev leaves the fragment through the activity's back
				// handling.
				if (activityPos != 0) goToPrev() else baseActivity.onBackPressed()
			}
		}
		view.findViewById<AppCompatButton>(R.id.continueBTN).setOnClickListener {
			checkActivities()
		}
		view.findViewById<AppCompatButton>(R.id.retryBTN).setOnClickListener {
			setUpGameRV()
		}

	}

	// Shows one more question per call; once all are shown, submits after a delay
	private fun populateRV() {
		// With three questions, calls show [q0], [q0,q1], [q0,q1,q2], then the fourth call
		// (counter 4) takes the submit branch; an empty list goes there at once.
		if (counter <= dataList[positionData].fiveQuestion[activityPos].questionsList.size){
			// A new list, as this may run from the adapter's bind: the list it holds changes only
			// through setListContent below.
			questionList = ArrayList()
			if (counter > 0) {
				for (i in 0 until counter) {
					questionList.add(dataList[positionData].fiveQuestion[activityPos].questionsList[i])
				}
			}
			// Clears both flags on the newest question; it is the same object held in dataList, so
			// the change persists there.
			questionList.last().showQuestion = false
			questionList.last().showAnswer = false
			getmRootView().findViewById<RecyclerView>(R.id.qNARV).post {
				qNAAdapter.setListContent(questionList)
			}
			counter++
		} else {
			getmRootView()
			isOnDelay = true
			Handler().postDelayed({
				if(getmRootView() == null) return@postDelayed
				dataList[positionData].fiveQuestion[activityPos].let {
					// An unanswered exercise is submitted; one already answered just refreshes
					// status and UI.
					if (!it.isSeleted.equals("true", true)) {
						//APi call
						if (!apiCalled && baseActivity != null)
							// activityPos is passed so apiSuccess marks the exercise that was
							// submitted.
							viewModel.fiveQuestionSubmitApi(baseActivity!!, it.questionSentenceID.toInt(), it.courseLevelDayActivityID, activityPos)
						apiCalled = true
						Handler().postDelayed({
							apiCalled = false
						},5000)
					} else {
						updateActivityStatus()
						updateUi(dataList[positionData].fiveQuestion[activityPos])
					}
				}
				isOnDelay = false
			},2000)
			// Runs at once, not after the delay, and only when a later exercise exists.
			if (activityPos != totalListsPos) startNextAnim()
		}
	}

	override fun onAttach(context: Context)
	{
		super.onAttach(context)
		mContext = context
	}

	/**
	 * The listener links the adapter back to this fragment: each finished reveal calls populateRV
	 * for the next question.
	 */
	private fun initializeGameAdapter() {
		val rv = getmRootView().findViewById<RecyclerView>(R.id.qNARV)

		val listerner: QNAAdapter.ClickListerner = object : QNAAdapter.ClickListerner {
			override fun hintClicked(hint: String) {
				showHint(hint)
			}
			override fun onShowFinished() {
				populateRV()
			}
		}
		qNAAdapter = QNAAdapter(mContext, rv, listerner)

		val mLayoutManager = LinearLayoutManager(mContext)

		getmRootView().findViewById<RecyclerView>(R.id.qNARV).apply {
			layoutManager = mLayoutManager
			setHasFixedSize(true)
			adapter = qNAAdapter
		}
	}

	private fun checkActivities() {
		// Before the last exercise continue just advances; on the last it needs every exercise
		// answered.
		if(activityPos < totalListsPos) {
			goToNext()
		} else if (activityPos == totalListsPos) {
			val data = dataList[positionData].fiveQuestion
			if (isFiveQsCompleted(data)) {
				(baseActivity as CourseActivity).goToNextActivity(positionData, dataList)
			} else {
				baseActivity.showSnackbar("Some of questions are not attended")
			}
		}
	}

	/**
	 * Counts exercises whose isSeleted is "true" in any case; an empty list counts as complete.
	 */
	private fun isFiveQsCompleted(data: MutableList<CreateQuestionData>?): Boolean {
		var seletedCount = 0
		(0 until data!!.size).forEach { position->
			if (data[position].isSeleted.equals("true",true)){
				seletedCount++
			}
		}
		return (seletedCount == data.size)
	}

	private fun updateActivityStatus() {
		val data = dataList[positionData].fiveQuestion
		if(isFiveQsCompleted(data)) {
			// The activityCompleted flag makes the completion call go out once per day activity.
			if (!dataList[positionData].activityCompleted) {
				dataList[positionData].activityCompleted = true
				viewModel.updateActivityCompleted(
					baseActivity,
					dataList[positionData].courseLevelDayActivityID
				)
			}
		}
	}

	private fun goToNext() {
		activityPos++
		updateUi(dataList[positionData].fiveQuestion[activityPos])
	}

	private fun goToPrev() {
		activityPos--
		updateUi(dataList[positionData].fiveQuestion[activityPos])
	}

	private fun updateUi(questionData: CreateQuestionData) {
		val view = getmRootView()
		// An empty title falls back to the day activity's name.
		view.findViewById<TextView>(R.id.activityTitle).text = if (questionData.title.isEmpty()) defaultTitle() else questionData.title
		view.findViewById<FrameLayout>(R.id.goNextIcon).isEnabled = (activityPos != totalListsPos)

		view.findViewById<TextView>(R.id.mainSentence).text = questionData.sentence
		val hint = questionData.sentenceHint
		// A null hint hides the hint view; otherwise tapping it shows that hint.
		if (hint==null) view.findViewById<TextView>(R.id.hintTV).visibility = View.GONE else {
			view.findViewById<TextView>(R.id.hintTV).visibility = View.VISIBLE
			view.findViewById<TextView>(R.id.hintTV).setOnClickListener{showHint(hint)}
		}

		// Answered exercises show the answer list with continue and retry; others restart the
		// reveal sequence.
		if (dataList[positionData].fiveQuestion[activityPos].isSeleted.equals("true",true)){
			view.findViewById<RecyclerView>(R.id.qNARV).visibility = View.GONE
			view.findViewById<View>(R.id.devider).visibility = View.VISIBLE
			view.findViewById<RecyclerView>(R.id.answerRV).visibility = View.VISIBLE
			view.findViewById<RecyclerView>(R.id.answerRV).setHasFixedSize(true)
			view.findViewById<AppCompatButton>(R.id.continueBTN).visibility = View.VISIBLE
			view.findViewById<AppCompatButton>(R.id.retryBTN).visibility = View.VISIBLE

			view.findViewById<RecyclerView>(R.id.answerRV).apply {
				adapter = AnswerListAdapter(mContext,dataList[positionData].fiveQuestion[activityPos].
				questionsList){ hint -> (showHint(hint)) }
			}

		} else {
			setUpGameRV()
		}
	}

	private fun defaultTitle():String {
		return dataList[positionData].activityName
	}

	private fun setUpGameRV(){
		val view = getmRootView()
		view.findViewById<RecyclerView>(R.id.qNARV).visibility = View.VISIBLE
		view.findViewById<AppCompatButton>(R.id.continueBTN).visibility = View.GONE
		view.findViewById<AppCompatButton>(R.id.retryBTN).visibility = View.GONE
		view.findViewById<View>(R.id.devider).visibility = View.GONE
		view.findViewById<RecyclerView>(R.id.answerRV).visibility = View.GONE
		// Restarting at 1 makes the next populateRV show only the first question again; retry
		// relies on this.
		counter = 1
		populateRV()
	}

	override fun apiSuccess(submittedPos: Int) {
		// Marks the submitted question as answered locally, even if another one is shown now,
		// before the UI is redrawn, so updateUi shows its answer list.
		dataList[positionData].fiveQuestion[submittedPos].isSeleted = "true"
		// Rechecks completion before the redraw, so the last answered exercise can mark the day
		// activity done.
		updateActivityStatus()
		updateUi(dataList[positionData].fiveQuestion[activityPos])
	}

	override fun onStop() {
		super.onStop()
		endTime = System.currentTimeMillis()
		// startTime is set only in setUp, so each report spans from setUp to this stop.
		createQuestionViewModel.durationInActivity(dataList[positionData].courseLevelDayActivityID.toInt(), startTime, endTime)
	}

	override fun getLayoutId(): Int = R.layout.fragment_create_question
}
