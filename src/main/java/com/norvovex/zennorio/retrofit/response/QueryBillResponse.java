/*
 * Response for one page of the paged spending history: data holds that page's BillBean entries and
 * how many pages remain after it.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.BillBean;

import java.util.ArrayList;

public class QueryBillResponse extends BaseResponse {

    public class QueryBillResponseData {
        /**
         * Count of pages still left on the server after this one; isAllLoaded treats only exactly
         * 0 as finished.
         */
        private int leftPage;

        public int getLeftPage() {
            return leftPage;
        }

        public void setLeftPage(int leftPage) {
            this.leftPage = leftPage;
        }

        private ArrayList<BillBean> histories;

        public ArrayList<BillBean> getHistories() {
            return histories;
        }

        public void setHistories(ArrayList<BillBean> histories) {
            this.histories = histories;
        }

    /**
     * True only when leftPage is 0, so a caller loading page by page stops there; a negative count
     * returns false.
     */
    public boolean isAllLoaded() {
        return leftPage == 0;
    }
}

    QueryBillResponseData data;

    public QueryBillResponseData getData() {
        return data;
    }

    public void setData(QueryBillResponseData data) {
        this.data = data;
    }
}
