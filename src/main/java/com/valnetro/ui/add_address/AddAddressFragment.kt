/*
 * Lets the user enter an address, pick a country from a searchable spinner and submit it through
 * AddAddressViewModel. setUp reads the starting country id from the arguments and asks the view
 * model for the country list; the view model later calls bindSpinner with the names and the
 * position to preselect. Pressing continue reads and trims every input, checks the required ones,
 * and posts a CustomerAddress. On success, updated() raises the activity-scoped addressAdded flag
 * and pops the back stack. setUpViewModel has to run before getViewModel, setNavigator or setUp,
 * since they all read the lateinit addAddressViewModel.
 */
package com.valnetro.ui.add_address

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.valnetro.R
import com.valnetro.custom.search_spinner.SearchableSpinner
import com.valnetro.data.model.api.model.CustomerAddress
import com.valnetro.ui.base.BaseFragment
import com.valnetro.ui.base.ViewModelFactory
import com.valnetro.ui.main.MainViewModel
import com.valnetro.utils.ErrorTypes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class AddAddressFragment : BaseFragment<AddAddressViewModel>(), AddAddressNavigator {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var addAddressViewModel: AddAddressViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * Holds -1 until setUp reads the argument. getData then replaces it with the id of the
     * spinner's selected country, so the address that gets posted follows the spinner, not the
     * argument.
     */
    private var countryId: Int = -1


    val ERROR_TEXT = "Fill the blanks"
    /**
     * These values are refreshed from the views by getData on each continue press, just before
     * validation and the CustomerAddress are built from them.
     */
    var addressField1: String = ""
    var addressField2: String = ""
    var landmark: String = ""
    var state: String = ""
    var zip: String = ""
    var country: String = ""


    override fun getViewModel(): AddAddressViewModel {
        return addAddressViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_address
    }

    override fun performDependencyInjection() {
        getFragmentComponent().inject(this)
    }

    override fun setNavigator() {
        addAddressViewModel.setNavigator(this)
    }

    override fun setUpViewModel() {
        addAddressViewModel = ViewModelProviders.of(this, viewModelFactory)[AddAddressViewModel::class.java]
    }

    override fun setUp() {

        setBackButton(getmRootView().findViewById(R.id.backButton))

        // This id only decides which country iterateRx preselects once the list arrives.
        countryId = arguments?.getInt("countryId")!!

        activity?.let {
            // The view model is taken from the activity, so the addressAdded flag set in updated()
            // reaches any screen that gets MainViewModel from the same activity.
            mainViewModel = ViewModelProviders.of(it, viewModelFactory)[MainViewModel::class.java]

        }

        // The result comes back asynchronously through bindSpinner.
        addAddressViewModel.getCountryList(getBaseActivity(), countryId)
        getmRootView().findViewById<SearchableSpinner>(R.id.countrySpinner).title = "Select Country"

        getmRootView().findViewById<TextView>(R.id.continueBtn).setOnClickListener {
            // When validation fails nothing is sent and the errors stay visible under the fields.
            if (validateFields()) {
                addAddressViewModel.updateAddress(
                    getBaseActivity(), CustomerAddress(
                        landmark,
                        countryId,
                        addressField1,
                        addressField2,
                        zip,
                        state
                    )
                )
            }
        }
    }


    private fun validateFields(): Boolean {
        // Clearing first drops errors left from an earlier press, so only the current problems
        // stay marked.
        clearError()
        getData()
        var valid = true

        with(getmRootView()) {
            if (addressField1.isEmpty()) {
                findViewById<TextInputLayout>(R.id.address1LT).error = ERROR_TEXT
                valid = false
            }
            if (landmark.isEmpty()) {
                findViewById<TextInputLayout>(R.id.landMarkLT).error = ERROR_TEXT
                valid = false
            }
            if (state.isEmpty()) {
                findViewById<TextInputLayout>(R.id.stateLT).error = ERROR_TEXT
                valid = false
            }
        }
        return valid
    }


    private fun clearError() {
        with(getmRootView()) {
            findViewById<TextInputLayout>(R.id.address1LT).error = null
            findViewById<TextInputLayout>(R.id.address2LT).error = null
            findViewById<TextInputLayout>(R.id.landMarkLT).error = null
            findViewById<TextInputLayout>(R.id.stateLT).error = null
            findViewById<TextInputLayout>(R.id.zipcodeLT).error = null
            findViewById<TextView>(R.id.spinnerErrorTV).visibility = View.GONE
        }
    }


    /**
     * Trims each input: "  12 Main St " becomes "12 Main St", and a field holding only spaces
     * becomes empty and then fails validation.
     */
    private fun getData() {
        with(getmRootView()) {
            addressField1 = findViewById<TextInputEditText>(R.id.address1ET).text.toString().trim()
            addressField2 = findViewById<TextInputEditText>(R.id.address2ET).text.toString().trim()
            landmark = findViewById<TextInputEditText>(R.id.landmarkET).text.toString().trim()
            state = findViewById<TextInputEditText>(R.id.stateET).text.toString().trim()
            zip = findViewById<TextInputEditText>(R.id.zipcodeET).text.toString().trim()
            country = findViewById<SearchableSpinner>(R.id.countrySpinner).selectedItem.toString()

            // The spinner entries are countyList's names in the same order, so position p
            // reads countyList[p].
            countryId =
                addAddressViewModel.countyList[findViewById<SearchableSpinner>(
                    R.id.countrySpinner
                ).selectedItemPosition].countryID

        }
    }


    private fun setupSpinner(spinnerList: ArrayList<String>, selectThisPos: Int) {
        // selectThisPos comes from iterateRx and is 0 when no country matched the requested id.
        val adapterTypedArray: Array<String?> = spinnerList.toTypedArray()
        val countryAdapter = ArrayAdapter(
            getBaseActivity(),
            android.R.layout.simple_spinner_dropdown_item, adapterTypedArray
        )

        getmRootView().findViewById<SearchableSpinner>(R.id.countrySpinner).adapter = countryAdapter
        getmRootView().findViewById<SearchableSpinner>(R.id.countrySpinner).setSelection(selectThisPos)
    }


    override fun bindSpinner(countryNames: ArrayList<String>, selectedPosition: Int) {
        setupSpinner(countryNames, selectedPosition)
    }

    /**
     * Runs only after the view model reports a successful update.
     */
    override fun updated() {
        facebookLogTrigger()
        mainViewModel.addressAdded.value = true
        // Returns to the previous destination once the flag is set, so the screen observing it can
        // react.
        getmRootView().findNavController().popBackStack()
    }

    override fun errorAction(errorTypes: ErrorTypes) {
        showErrorPage(errorTypes, getBaseActivity())
    }

    private fun facebookLogTrigger() {
        Bundle().apply { putString("STEP", "Add address") }
    }


}
