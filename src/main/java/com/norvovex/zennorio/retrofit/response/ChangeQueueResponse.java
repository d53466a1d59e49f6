package com.norvovex.zennorio.retrofit.response;

/**
 * Answer of GamePlay/ChangeQueue; only the code and msg matter, the new queue state is read
 * through QueueInfo afterwards.
 */
public class ChangeQueueResponse extends BaseResponse {
}
