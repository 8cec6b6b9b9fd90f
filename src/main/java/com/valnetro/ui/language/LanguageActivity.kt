/*
 * Screen where the user picks an app language before going on to the main screen. setUp asks the
 * view model to fetch languages, builds the selector adapter and wires the continue button.
 * setNavigator hands this activity to the view model as LanguageNavigator, whose setLanguageData
 * fills the list and whose openMainScreen leaves the screen.
 */
package com.valnetro.ui.language

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valnetro.R
import com.valnetro.data.model.api.response.LanguageApiResponseData
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.main.MainActivity
import javax.inject.Inject

class LanguageActivity : BaseActivity<LanguageViewModel>(),LanguageNavigator {

    lateinit var languageSelectorAdapter: LanguageSelectorAdapter

    /**
     * Keeps the last loaded list so the row index reported by the adapter can be turned back into
     * a languageID.
     */
    private lateinit var mData:ArrayList<LanguageApiResponseData>

    @Inject
    lateinit var languageViewModel: LanguageViewModel

    override fun getViewModel() = languageViewModel

    override fun performDependencyInjection()=activityComponent.inject(this)

    override fun getLayoutId(): Int =R.layout.activity_language

    override fun openMainScreen() {
        startActivity(MainActivity.newIntent(this))
        // finish removes this screen from the back stack, so pressing Back on the main screen does
        // not return to language selection.
        finish()
    }

    override fun setLanguageData(data: ArrayList<LanguageApiResponseData>) {
        mData=data
        languageSelectorAdapter.updateItems(data)
    }

    override fun setNavigator() = languageViewModel.setNavigator(this)

    override fun setUp() {
        languageViewModel.fetchLanguage(this)

        languageSelectorAdapter= LanguageSelectorAdapter(this ){
            // The adapter reports only a row position; this lambda maps it to the language id and
            // passes that to the view model at the moment of each tap.
            languageViewModel.setSelectedLanguageId(mData[it].languageID)
        }

        val langRV = findViewById<RecyclerView>(R.id.langRV)
        langRV.setHasFixedSize(true)
        langRV.adapter=languageSelectorAdapter

        findViewById<TextView>(R.id.continueBTN).setOnClickListener {
            // -1 is the adapter's "nothing chosen" value; saving goes ahead only after a row has
            // been tapped and its id already sent to setSelectedLanguageId.
            if (languageSelectorAdapter.selected==-1){
                showSnackbar("Choose one language")
            }else{
                languageViewModel.saveLanguage(this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) =Intent(context,LanguageActivity::class.java)
    }

}
