package com.valnetro.data.model.api.request;

/**
 * Request model
 */
public class BaseRequest {

}
