/*
 * Shows a paged bill history for the selected tab, with infinite scrolling. onInit attaches a
 * scroll listener and observes the view model's error, loading, both bill lists and current tab
 * index. selectTab(0) sets that index, and its observer empties the adapter and queries. Reaching
 * the last row calls loadMore. It is guarded by bAllLoaded and bLoading and asks the view model
 * for the next page. Each response reaches refreshRecyclerView, which builds or extends the
 * adapter, updates the footer groups and re-adds the footer row.
 */
package com.norvovex.zennorio.module.main.userCenter.bill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovex.zennorio.R;
import com.norvovex.zennorio.architecture.view.BaseFragment;
import com.norvovex.zennorio.databinding.ZennorioFragmentReceiptBinding;
import com.norvovex.zennorio.define.bean.BillBean;
import com.norvovex.zennorio.module.dialog.customDialog.LoadingDialog;
import com.norvovex.zennorio.module.dialog.customDialog.tips.HttpFailDialog;
import com.norvovex.zennorio.module.main.userCenter.UserCenterViewModel;
import com.norvovex.zennorio.retrofit.response.HttpErrorBean;
import com.norvovex.zennorio.retrofit.response.QueryBillResponse;

import java.util.ArrayList;

public class BillFragment extends BaseFragment<BillViewModel, UserCenterViewModel, ZennorioFragmentReceiptBinding> {
    /**
     * The page request flag used by this fragment, separate from the view model's bLoading data.
     * It is set in loadMore and cleared by a non-empty response, an error or resetAdapter.
     */
    private boolean bLoading = false;
    /**
     * Copied from the latest response's isAllLoaded. Once it is true, loadMore only shows the
     * all-loaded group.
     */
    private boolean bAllLoaded = false;
    /**
     * Created on the first non-empty response. Until then loadMore returns before querying.
     */
    private BillAdapter mBillAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.zennorio_fragment_receipt;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before its reference is dropped, so one still on screen does not
        // outlive the fragment.
        closeLoading();
        mLoadingDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onInit() {
        initScrollListener();

        mViewModel.mHttpError.get().observe(this, new Observer<HttpErrorBean>() {
            @Override
            public void onChanged(HttpErrorBean httpErrorBean) {
                HttpFailDialog.Show(BillFragment.this.getActivity(), httpErrorBean);
                // Clearing the flag lets the next scroll to the bottom retry the failed page.
                bLoading = false;
                mDataBinding.groupNetworkError.setVisibility(View.VISIBLE);
            }
        });
        //处理请求时候的菊花
        mViewModel.bLoading.get().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    BillFragment.this.openLoading();
                }
                else {
                    BillFragment.this.closeLoading();
                }
            }
        });
        mViewModel.payBill.get().observe(this, new Observer<QueryBillResponse.QueryBillResponseData>() {
            @Override
            public void onChanged(QueryBillResponse.QueryBillResponseData billResponseData) {
                BillFragment.this.refreshRecyclerView(billResponseData);
            }
        });
        mViewModel.freeBill.get().observe(this, new Observer<QueryBillResponse.QueryBillResponseData>() {
            @Override
            public void onChanged(QueryBillResponse.QueryBillResponseData billResponseData) {
                BillFragment.this.refreshRecyclerView(billResponseData);
            }
        });

        mViewModel.currentIndex.get().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                //重置列表，再次查询对应账单
                BillFragment.this.resetAdapter();
                // Switching tabs starts from a cleared list and fetches that tab's bills.
                mViewModel.queryBill();
            }
        });

        // Starting on tab 0 makes the first query go through the currentIndex observer instead of
        // a separate call.
        selectTab(0);
    }

    /**
     * Keeps the same adapter instance but empties it, so the next refreshRecyclerView appends the
     * new tab's list from index 0.
     */
    private void resetAdapter() {
        hideFooter();
        bAllLoaded = false;
        bLoading = false;
        if (mBillAdapter != null) {
            mBillAdapter.resetData();
        }
    }

    private void initScrollListener() {
        hideFooter();

        mDataBinding.rvEntrance.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            //RecyclerView监听滚动到底部
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断是否滑到底部
                if (lm != null && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
                    BillFragment.this.loadMore();
                }
                else {
                    //隐藏footer
                    BillFragment.this.hideFooter();
                }
            }
        });
    }

    private void hideFooter() {
        mDataBinding.groupAllLoaded.setVisibility(View.GONE);
        mDataBinding.groupLoading.setVisibility(View.GONE);
        mDataBinding.groupNetworkError.setVisibility(View.GONE);
    }

    private void loadMore() {
        // Checked before bLoading, so an exhausted list shows its end marker even while a request
        // is running.
        if (bAllLoaded) {
            mDataBinding.groupAllLoaded.setVisibility(bAllLoaded ? View.VISIBLE : View.GONE);
            return;
        }
        if (bLoading) {
            return;
        }
        bLoading = true;

        if (mBillAdapter == null) {
            return;
        }

        mDataBinding.groupNetworkError.setVisibility(View.GONE);
        mDataBinding.groupLoading.setVisibility(View.VISIBLE);
        mViewModel.queryBill();
    }

    private void refreshRecyclerView(QueryBillResponse.QueryBillResponseData billData) {
        // A null or empty page switches to the empty-state views and leaves the adapter, the
        // footer and bLoading as they were.
        if (billData == null || billData.getHistories().isEmpty()) {
            mDataBinding.rvEntrance.setVisibility(View.GONE);
            mDataBinding.ivReceiptEmpty.setVisibility(View.VISIBLE);
            mDataBinding.tvReceiptEmpty.setVisibility(View.VISIBLE);
            return;
        }

        bLoading = false;
        ArrayList<BillBean> bills = billData.getHistories();
        mDataBinding.rvEntrance.setVisibility(View.VISIBLE);
        mDataBinding.ivReceiptEmpty.setVisibility(View.GONE);
        mDataBinding.tvReceiptEmpty.setVisibility(View.GONE);

        if (mBillAdapter == null) {
            mBillAdapter = new BillAdapter(getContext(), bills);
            RecyclerView recyclerView = mDataBinding.rvEntrance;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mBillAdapter);
        }
        else{
            // The view model appends each page to the same histories list, so this receives the
            // full list and the adapter adds only the tail.
            mBillAdapter.setData(bills);
        }

        //刷新菊花和到底布局，需要mAdapter的初始化
        mDataBinding.groupLoading.setVisibility(View.GONE);
        bAllLoaded = billData.isAllLoaded();
        mDataBinding.groupAllLoaded.setVisibility(bAllLoaded ? View.VISIBLE : View.GONE);

        // Must come after setData, because setData strips the footer before appending.
        mBillAdapter.addFooter();
    }

    public void selectTab(int index) {
        mViewModel.currentIndex.setDifferent(index);
    }

    private void openLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance();
        }
        // Reuses one dialog instance and skips show when it is already visible, so repeated
        // loading signals do not stack dialogs.
        if (mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.show(getParentFragmentManager(), "BillLoading");
    }

    private void closeLoading() {
        if (mLoadingDialog == null) {
            return;
        }

        // The state-loss variant lets this dismiss run from onDestroy, after the instance state
        // has been saved.
        mLoadingDialog.dismissAllowingStateLoss();
    }
}
