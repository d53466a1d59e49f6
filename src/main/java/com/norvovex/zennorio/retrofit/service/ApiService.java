package com.norvovex.zennorio.retrofit.service;

import com.norvovex.zennorio.define.bean.ResourceNodeData;
import com.norvovex.zennorio.retrofit.request.CommonStartGameBody;
import com.norvovex.zennorio.retrofit.request.LoginBody;
import com.norvovex.zennorio.retrofit.request.QueryBillBody;
import com.norvovex.zennorio.retrofit.request.SettingInfoData;
import com.norvovex.zennorio.retrofit.request.StartGameBody;
import com.norvovex.zennorio.retrofit.response.BaseResponse;
import com.norvovex.zennorio.retrofit.response.CancelQueueResponse;
import com.norvovex.zennorio.retrofit.response.ChangeQueueResponse;
import com.norvovex.zennorio.retrofit.response.CommonRegionResponse;
import com.norvovex.zennorio.retrofit.response.ExchangeCdkResponse;
import com.norvovex.zennorio.retrofit.response.FetchMessageResponse;
import com.norvovex.zennorio.retrofit.response.LoginResponse;
import com.norvovex.zennorio.retrofit.response.NodeListResponse;
import com.norvovex.zennorio.retrofit.response.PurchaseResponse;
import com.norvovex.zennorio.retrofit.response.QueryBillResponse;
import com.norvovex.zennorio.retrofit.response.QueryEnterGameBeginTimeResponse;
import com.norvovex.zennorio.retrofit.response.QueryGoodsResponse;
import com.norvovex.zennorio.retrofit.response.QueryReceiptResponse;
import com.norvovex.zennorio.retrofit.response.QueryRecordResponse;
import com.norvovex.zennorio.retrofit.response.QueryWalletResponse;
import com.norvovex.zennorio.retrofit.response.QueueResponse;
import com.norvovex.zennorio.retrofit.response.StartGameResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 登录
     */
    @POST("Login/Login")
    Observable<LoginResponse> login(@Body LoginBody loginBody);
    /**
     * 获取资源节点列表
     */
    @POST("GamePlay/GetRegionToScore")
    Observable<CommonRegionResponse> getRegionToScore(@Body List<ResourceNodeData> params);
    /**
     * 开始游戏
     */
    @POST("GamePlay/CommonStartGame")
    Observable<StartGameResponse> commonStartGame(@Body CommonStartGameBody body);


    /**
     * 退出并取消排队
     */
    @GET("GamePlay/CancelQueue")
    Observable<CancelQueueResponse> cancelQueue();

    /**
     * 拉取消息接口
     */
    @GET("Message/FetchMessage")
    Observable<FetchMessageResponse> fetchMessage();


    /**
     * 排队
     */
    @GET("GamePlay/QueueInfo")
    Observable<QueueResponse> queue();

    /**
     * Queue status call on the CommonQueueInfo path; it returns the same QueueResponse type as
     * queue(), so one parser handles both replies.
     */
    @GET("GamePlay/CommonQueueInfo")
    Observable<QueueResponse> commonQueueInfo();

    /**
     * 获取游戏 设置信息变更
     */
    @POST("GamePlay/SettingInfoChange")
    Observable<BaseResponse> payTypeChange(@Body SettingInfoData body);

    /**
     * 确认收到消息
     */
    @GET("Message/AckMessage")
    Observable<BaseResponse> ackMessage(@Query("seqNo") int seqNo);
    /**
     * 获取节点列表
     */
    @GET("GamePlay/NodeList")
    Observable<NodeListResponse> getNodeList();
    /**
     * 切换游戏类型
     */
    @GET("GamePlay/ChangeQueue")
    Observable<ChangeQueueResponse> changeQueue(@Query("payType") int payType);

    /**
     * 查询游戏会话相关信息
     */
    @GET("GamePlay/SessionInfo")
    Observable<QueryEnterGameBeginTimeResponse> queryEnterGameBeginTime();

    /**
     * 再次开始游戏
     */
    @POST("GamePlay/StartGame")
    Observable<StartGameResponse> startGame(@Body StartGameBody body);

    /**
     * 查询商品信息
     */
    @GET("Pay/GetProductMenu")
    Observable<QueryGoodsResponse> queryGoods();

    /**
     * 查询钱包信息
     */
    @GET("Message/WalletInfo")
    Observable<QueryWalletResponse> queryWallet();

    /**
     * 查询消费信息 以页为单位，加载更多
     */
    @POST("Message/ConsumeHistory")
    Observable<QueryBillResponse> queryBill(@Body QueryBillBody queryBillBody);


    /**
     * 购买商品
     */
    @POST("Pay/ZennoRioPay")
    Observable<PurchaseResponse> purchase(@Query("payId") int payId, @Query("md5") String md5);


    /**
     * 查询购买结果
     */
    @GET("Pay/GetProductMenu")
    Observable<QueryReceiptResponse> queryReceipt(@Query("receiptId") int receiptId);

    /**
     * 查询游戏结束后详情
     */
    @GET("Message/GameRecordInfo")
    Observable<QueryRecordResponse> queryRecord();


    /**
     * 获取兑换结果
     */
    @GET("GamePlay/VerifyKey")
    Observable<ExchangeCdkResponse> exchangeCdk(@Query("key") String cdk);
}
