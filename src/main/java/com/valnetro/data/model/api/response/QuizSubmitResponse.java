/*
 * Adds no fields; a quiz submit reply is read only through BaseResponse.
 */
package com.valnetro.data.model.api.response;

public class QuizSubmitResponse extends BaseResponse {
}
