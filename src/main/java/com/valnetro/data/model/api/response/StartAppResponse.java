package com.valnetro.data.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the start-up call: the session token issued for this install.
 */
public class StartAppResponse extends BaseResponse {
    /**
     * Null when the answer carries no "AuthKey"; check isSuccess before keeping it.
     */
    @SerializedName("AuthKey")
    @Expose
    private String authKey;

    public String getAuthKey() {
        return authKey;
    }
}
