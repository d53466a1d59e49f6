/*
 * Fetches bill history page by page for the tab chosen by currentIndex. Free-time and paid results
 * are kept in separate data holders. queryBill uses the last loaded bill's timestamp as the paging
 * cursor and blocks overlapping requests through bLoading. On success it appends the new page into
 * the stored response object. Observers therefore always receive the whole list fetched so far,
 * with its leftPage count updated.
 */
package com.norvovex.zennorio.module.main.userCenter.bill;

import com.norvovex.zennorio.architecture.viewModel.BaseViewModel;
import com.norvovex.zennorio.architecture.viewModel.ViewModelData;
import com.norvovex.zennorio.dataSource.RemoteDataSource;
import com.norvovex.zennorio.define.bean.BillBean;
import com.norvovex.zennorio.retrofit.RetrofitFactory;
import com.norvovex.zennorio.retrofit.RetrofitObserver;
import com.norvovex.zennorio.retrofit.request.QueryBillBody;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryBillResponse;
import com.norvovex.zennorio.sdk.base.utils.TimeUtils;

import java.util.ArrayList;

public class BillViewModel extends BaseViewModel {
    /**
     * Index 1 maps to pay type 2 (payBill). Index 0, any other index or a null holder maps to 1
     * (freeBill).
     */
    private int getCurrentPayType() {
        return currentIndex.get() == null ? 1
                : Integer.valueOf(1).equals(currentIndex.get().getValue()) ? 2
                :
                1;
    }

    protected void onInit(){
    }

    public ViewModelData<HttpErrorBean> mHttpError = new ViewModelData<>();
    public ViewModelData<Boolean> bLoading = new ViewModelData<>();
    public ViewModelData<QueryBillResponse.QueryBillResponseData> payBill = new ViewModelData<>();
    public ViewModelData<QueryBillResponse.QueryBillResponseData> freeBill = new ViewModelData<>();
    public ViewModelData<Integer> currentIndex = new ViewModelData<>();

    public void queryBill() {
        // Returns without touching bLoading, so no loading signal is raised while the remote
        // source is not ready.
        if (!RemoteDataSource.isReady()) {
            return;
        }

        int payType = getCurrentPayType();
        final ViewModelData<QueryBillResponse.QueryBillResponseData> bill = chooseBill(payType);

        QueryBillResponse.QueryBillResponseData billData = bill.get().getValue();
        if (billData != null && billData.isAllLoaded()) {
            //通知已经获取全部数据
            bill.set(bill.get().getValue());
            return;
        }

        // The first page is requested from the current time. Later pages continue from the last
        // stored bill, which expects a stored response to hold at least one entry.
        long operateTimeStamp = TimeUtils.getCurrentMilliSecond();
        if (billData != null) {
            ArrayList<BillBean> bills = billData.getHistories();
            BillBean lastBill = bills.get(bills.size() - 1);
            operateTimeStamp = lastBill.getOperateTimeStamp();
        }

        // Checked after the cursor is computed. A second call while a request is running returns
        // here, and the request already running continues as before.
        if (bLoading.get() != null && Boolean.TRUE.equals(bLoading.get().getValue())) {
            return;
        }
        // The fragment observes this and opens its loading dialog.
        bLoading.setDifferent(true);

        QueryBillBody queryBillBody = new QueryBillBody(operateTimeStamp, payType);
        RetrofitFactory.Subscribe(
                RemoteDataSource.getService().queryBill(queryBillBody),
                new RetrofitObserver<QueryBillResponse>() {
                    @Override
                    protected void onSuccess(QueryBillResponse response){
                        //请求成功，回调处理
                        QueryBillResponse.QueryBillResponseData billData = bill.get().getValue();
                        if (billData == null) {
                            bill.set(response.getData());
                        }
                        else {
                            //追加账单记录
                            billData.getHistories().addAll(response.getData().getHistories());
                            billData.setLeftPage(response.getData().getLeftPage());
                            bill.set(billData);
                        }

                    }

                    @Override
                    protected void onFail(HttpErrorBean errorResponse) {
                        //请求失败，回调处理
                        mHttpError.set(errorResponse);
                    }

                    @Override
                    protected void onFinally(){
                        //请求成功与失败均会回调的, 需要处理的其他事情，如切换网络请求状态，刷新UI状态等
                        bLoading.set(false);
                    }
                });
    }

    /**
     * Type 1 gives freeBill and type 2 gives payBill. Other types return null, but
     * getCurrentPayType only ever yields 1 or 2.
     */
    private ViewModelData<QueryBillResponse.QueryBillResponseData> chooseBill(int type) {
        if (type == 1) {
            return freeBill;
        }
        else if (type == 2){
            return payBill;
        }

        return null;
    }

}
