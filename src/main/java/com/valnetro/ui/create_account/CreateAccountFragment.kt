/*
 * Runs the sign-up screen: it loads an audience list through its view model, fills an occupation
 * spinner (with a hint row) and a currency spinner, checks the form, and sends a
 * RegistrationRequest. setUp makes this fragment the view model's navigator and asks for the
 * audience list. The audienceList callback then asks for currencies and fills both spinners and
 * the country code box. A sign-up tap runs validateFields, which clears old errors and reads the
 * fields through getData before register is called. Success comes back through the goBack
 * LiveData, and an error-page result comes back through onActivityResult.
 */
package com.valnetro.ui.create_account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.data.model.api.request.RegistrationRequest
import com.valnetro.data.model.api.response.AudienceResponse
import com.valnetro.ui.auth_activity.AuthActivity
import com.valnetro.ui.auth_activity.AuthViewModel
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.error_on_activity.ErrorActivity
import com.valnetro.utils.ErrorTypes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_create_account.view.*

class CreateAccountFragment : BaseFragment<CreateAccountViewModel>(), CreateAccountNavigator {

    lateinit var createAccountViewModel: CreateAccountViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var authViewModel: AuthViewModel
    // Currency IDs in the same order as the currency spinner entries. The whole list is replaced
    // each time the currency callback runs.
    private var mCurrencyCodeList = arrayListOf<Int>()
    // Currency ID sent as the second field of the request. It stays 0 when no currency is
    // selected.
    private var selectedCode:Int = 0
    // Audience ID for the chosen occupation. It keeps its last value, starting at -1, until a real
    // occupation row is selected.
    private var audienceId:Int = -1
    private var mSpinnerList:ArrayList<String>? = null
    // This is both the hint text shown at spinner position 0 and the marker that validateFields
    // rejects.
    private val OCCUPATION = "OCCUPATION"
    private var mobile:String =""
    private var email:String=""
    private var name:String=""
    private var occupation:String = ""
    private var password:String = ""
    private var countryCode:String=""
    private var referralCode:String = ""
    // Set only in audienceList. getData reads it only when the occupation position is above 0, and
    // that needs the adapter that setupSpinner installs after this list is built.
    private lateinit var mAudienceCodeList :ArrayList<Int>

    private var mAudienceList:List<AudienceResponse.Data>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_create_account
    }

    override fun setUpViewModel() {
        createAccountViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(CreateAccountViewModel::class.java)
    }

    override fun getViewModel(): CreateAccountViewModel {
        return createAccountViewModel
    }

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        createAccountViewModel.navigator = this
    }

    override fun setUp() {
        setBackButton(getmRootView().backButton)
        // Scoped to the host activity rather than this fragment, so other fragments of that
        // activity get the same instance.
        authViewModel = ViewModelProviders.of(getBaseActivity(), viewModelFactory)
                .get(AuthViewModel::class.java)
        createAccountViewModel.getAudienceList(getBaseActivity())
        // Resetting goBack to false stops a re-delivered true value from calling authSuccess
        // again, for example when the observer is attached again.
        createAccountViewModel.goBack.observe(this, Observer { if(it) {getBaseActivity().authSuccess()
        createAccountViewModel.goBack.value = false}
        })


        getmRootView().currencySpinner.setTitle("Select Country/Currency")
        getmRootView().signInBtn.setOnClickListener {
            // Skips the navigation once the controller has already left this screen, such as on a
            // second quick tap.
            if(getmRootView().findNavController().currentDestination?.id == R.id.createAccountFragment2) {
                getmRootView().findNavController().navigate(R.id.loginFragment2)
            }
        }
        getmRootView().signUpBtn.setOnClickListener {
            if (validateFields()){
                // Both IDs are sent as strings. validateFields has just refreshed all of these
                // fields through getData.
                createAccountViewModel.register(getBaseActivity(),RegistrationRequest(audienceId.toString(),selectedCode.toString(),name,email,mobile,password,countryCode,referralCode))

            }
        }

    }

    // Every check runs, rather than stopping at the first failure, so all errors appear at once.
    // Errors are set through getView() with safe calls, so nothing is shown if the view is gone.
    private fun validateFields():Boolean{
       clearError()
        getData()
        var valid = true
        if (name.isEmpty()){
           getView()?.findViewById<TextInputLayout>(R.id.nameCALT)?.error = "Your sweet name please"
           valid = false
        }
        if(email.isEmpty()){
            getView()?.findViewById<TextInputLayout>(R.id.emailCALT)?.error = "Enter your Email Id"
            valid = false

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            getView()?.findViewById<TextInputLayout>(R.id.emailCALT)?.error = "Enter valid Email Id"
            valid = false
        }
        if(mobile.isEmpty()){
            getView()?.findViewById<TextInputLayout>(R.id.phoneLE)?.error = "Enter your Phone number"
            valid = false
        } else if (!Patterns.PHONE.matcher(mobile).matches()) {
            getView()?.findViewById<TextInputLayout>(R.id.phoneLE)?.error = "Enter valid Phone number"
            valid = false

        }
        // This matches when the hint row is selected, or when the spinner is still empty.
        if(occupation == OCCUPATION){
            getView()?.findViewById<TextView>(R.id.spinnerErrorTV)?.visibility = View.VISIBLE
            valid = false
        }
        if(password.isEmpty()){
            getView()?.findViewById<TextInputLayout>(R.id.passwordCALT)?.error = "Enter a password"
            valid = false
        }else if(password.length<6){
            getView()?.findViewById<TextInputLayout>(R.id.passwordCALT)?.error = "Password must contain six characters"
            valid = false
        }
        // audienceList pre-fills this box, but the user can clear it.
        if (countryCode.isEmpty()){
            getView()?.findViewById<TextInputLayout>(R.id.countryCodeLE)?.error = "Enter country code"
            valid = false
        }

        return valid
    }

    private fun getData(){
        getmRootView().apply {
            name = findViewById<TextInputEditText>(R.id.nameCAET).text.toString().trim()
            email = findViewById<TextInputEditText>(R.id.emailCAET).text.toString().trim()
            mobile = findViewById<TextInputEditText>(R.id.phoneET).text.toString().trim()
            // Before the audience list has loaded the spinner has no item, which counts as the hint.
            occupation = occupationSpinner.selectedItem?.toString() ?: OCCUPATION

            if(occupationSpinner.selectedItemPosition > 0){
                // Position 0 is the OCCUPATION hint that setupSpinner inserts, so spinner position
                // p maps to mAudienceCodeList[p - 1]. For example, position 2 maps to the second
                // audience ID. While the hint (or nothing, position -1) is selected, audienceId keeps
                // its last value, and validateFields rejects that case through the OCCUPATION check.
                audienceId = mAudienceCodeList[occupationSpinner.selectedItemPosition - 1]
            }
            // The currency spinner has no hint row, so its positions index mCurrencyCodeList
            // directly. Until the currency callback has filled the list, selectedItemPosition is -1
            // and no currency (0) is sent.
            selectedCode = mCurrencyCodeList.getOrElse(currencySpinner.selectedItemPosition) { 0 }
            password = findViewById<TextInputEditText>(R.id.passwordCAET).text.toString()
            countryCode = findViewById<TextInputEditText>(R.id.countryCodeET).text.toString().trim()
            referralCode = findViewById<TextInputEditText>(R.id.referralET).text.toString().trim()
        }

    }

    // Removes the errors and the spinner message left by the previous attempt before the fields
    // are checked again.
    private fun clearError(){
        getmRootView().apply {
            findViewById<TextInputLayout>(R.id.nameCALT).error = null
            findViewById<TextInputLayout>(R.id.emailCALT).error = null
            findViewById<TextInputLayout>(R.id.phoneLE).error = null
            findViewById<TextInputLayout>(R.id.passwordCALT).error = null
            findViewById<TextInputLayout>(R.id.countryCodeLE).error = null
            findViewById<TextView>(R.id.spinnerErrorTV).visibility = View.GONE

        }
    }

    // The countryCode parameter only fills the text box. The field of the same name is set later,
    // by getData.
    override fun audienceList(data: List<AudienceResponse.Data>,spinnerList:ArrayList<String>,countryCode:String,audienceResponse: AudienceResponse) {
        createAccountViewModel.getCurrencyList(getBaseActivity(),audienceResponse) { currencies, currncyCodes ->
            mCurrencyCodeList = currncyCodes
            // If countryID is not in the codes, indexOf returns -1 and the first currency is selected.
            val currentPos = currncyCodes.indexOf(audienceResponse.countryID).coerceAtLeast(0)
            populateCurrencySpinner(audienceResponse.countryID, currencies, currentPos)
        }
        // Spinner position i+1 is read as index i of this list, so spinnerList must name the same
        // audiences in the same order as data.
        mAudienceCodeList = arrayListOf()
        data.forEach {
            mAudienceCodeList.add(it.audienceID)
        }
        mAudienceList = data
       setupSpinner(spinnerList)
        getmRootView().countryCodeET.setText(countryCode)
    }

    // The spinner starts on currentPos. countryID is passed in but not read here.
    private fun populateCurrencySpinner(countryID: Int, currencies: ArrayList<String>, currentPos: Int) {
            ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_spinner_dropdown_item, currencies.toArray(arrayOfNulls<String>(currencies.size))).also {

                getmRootView().currencySpinner.adapter = it
                getmRootView().currencySpinner.setSelection(currentPos) }

            // A single currency is hidden but stays selected at position 0, so getData still sends
            // it.
            if(currencies.size == 1)getmRootView().currencySpinner.visibility = View.GONE

    }
    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes,getBaseActivity())
    }

    // The hint row is inserted into the caller's list itself, so every spinner position after it
    // moves up by one.
    private fun setupSpinner(spinnerList: ArrayList<String>) {
        spinnerList.add(0, OCCUPATION)
        mSpinnerList = spinnerList
        val spinnerArrayAdapter: ArrayAdapter<String> =
                object : ArrayAdapter<String>(getBaseActivity(), R.layout.simple_spinner_item, spinnerList) {
                    // The hint row cannot be picked from the dropdown, but it stays selected until
                    // the user picks a real row.
                    override fun isEnabled(position: Int): Boolean {
                        /*Disable the first item from Spinner
                         * First item will be use for hint*/
                        return position != 0
                    }

                    // Only the dropdown rows are coloured; the hint row is grey and the others are
                    // black.
                    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                        //Get listItem
                        val view = super.getDropDownView(position, convertView, parent)
                        val tv = view as TextView
                        //Change hint color into grey
                        if (position == 0) {
                            tv.setTextColor(Color.GRAY)
                        } else {
                            tv.setTextColor(Color.BLACK)
                        }
                        return view

                    }

                }
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        getmRootView().occupationSpinner.adapter = spinnerArrayAdapter



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          // Only results for this request code are handled here. All results still go on to the
          // superclass.
          if(requestCode == ErrorActivity.RETRY_ON_ACTIVITY){
              if(resultCode == Activity.RESULT_OK){
                  // On a successful retry, the audience list is loaded again, which fills the
                  // spinners again.
                  createAccountViewModel.getAudienceList(getBaseActivity())
              }else{
                  // The cast fails if the host is not an AuthActivity. Outside sign-in mode, this
                  // screen is popped; in sign-in mode, the whole activity finishes.
                  if((getBaseActivity() as AuthActivity).authType != AuthActivity.SIGN_IN) {
                      getmRootView().findNavController().popBackStack()
                  }
                   else getBaseActivity().finish()
              }

          }

        super.onActivityResult(requestCode, resultCode, data)
    }


}
