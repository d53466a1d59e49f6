package com.norvovex.zennorio.retrofit.response;

/**
 * Answer of GamePlay/CancelQueue; only the code and msg matter.
 */
public class CancelQueueResponse extends BaseResponse {
}
