/*
 * Hosts the login and account-creation screens in one navigation host and picks the first screen
 * from the AUTH_TYPE intent extra. Injection supplies the factory that getViewModel uses.
 * setNavigator then registers this activity with that view model, so getViewModel must run first
 * or the lateinit field throws. The failure and empty-state callbacks do nothing here.
 */
package com.valnetro.ui.auth_activity

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.valnetro.R
import com.valnetro.ui.base.BaseActivity
import com.valnetro.ui.base.ViewModelFactory
import javax.inject.Inject

class AuthActivity : BaseActivity<AuthViewModel>(), AuthNavigator {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var authViewModel:AuthViewModel
    private lateinit var navController: NavController
    var authType:Int = LOG_IN

    companion object{
        const val AUTH_TYPE = "AUTH_TYPE"
        const val LOG_IN = 0
        const val SIGN_IN = 1
        const val AUTH_RQST_CODE = 123
    }

    override fun performDependencyInjection() {
        activityComponent?.inject(this)
    }

    override fun getViewModel(): AuthViewModel {

        authViewModel = ViewModelProviders.of(this, viewModelFactory!!).get(AuthViewModel::class.java)
        return authViewModel!!

    }

    override fun setUp() {




        // A missing extra defaults to LOG_IN, and any value other than SIGN_IN, such as 5, also
        // opens the login screen.
        authType = intent.getIntExtra(AUTH_TYPE, LOG_IN)


        var graph:NavGraph? = null
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_auth) as NavHostFragment


        navController = navHostFragment!!.navController
        graph = navHostFragment!!.navController.navInflater
            .inflate(R.navigation.auth_graph)
        // The start destination is set on the inflated graph before setGraph, because the graph is
        // applied with whatever start it holds at that moment.
        graph!!.startDestination = if (authType == SIGN_IN)
            R.id.createAccountFragment2
        else
            R.id.loginFragment2
        navHostFragment!!.navController.setGraph(graph)
    }


    override fun setNavigator() {
        authViewModel.setNavigator(this)

    }





    override fun getLayoutId(): Int = R.layout.activity_auth


    override fun noDataPage() {

    }

    override fun onApiFailure() {

    }

    override fun onInternetConnectionFailure() {

    }

    override fun showErrorPage() {

    }


}
