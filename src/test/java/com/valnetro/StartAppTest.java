/*
 * Checks that the start-up call for country code "in" returns an auth key, and that storing the
 * key through setAuthKey makes getAuthKey return the same value.
 */
package com.valnetro;

import com.valnetro.data.DataManager;
import com.valnetro.data.model.api.request.CountryCodeRQST;
import com.valnetro.data.model.api.response.StartAppResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartAppTest extends AppTestBase {

    @Test
    public void startUpCallStoresTheIssuedToken() {
        DataManager dataManager = AppClass.getApplicationComponent().dataManager();
        // blockingFirst waits for the first emitted response, so the assertions below run only
        // after the call has finished.
        StartAppResponse response = dataManager.startApp("YOUR_AUTHORIZATION_TOKEN", new CountryCodeRQST("in")).blockingFirst();
        assertNotNull(response.getAuthKey());
        dataManager.setAuthKey(response.getAuthKey());
        assertEquals(response.getAuthKey(), dataManager.getAuthKey());
    }
}
