/*
 * Adds no fields: success, errorId and message are the whole reply.
 */
package com.talvivex.core.executor.gen;

import com.talvivex.core.executor.ApiResponse;

public class SaveUserForFirstLoginCommandResponse extends ApiResponse {
}
