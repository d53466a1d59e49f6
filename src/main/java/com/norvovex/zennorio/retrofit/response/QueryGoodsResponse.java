/*
 * Response to the product menu query: data carries the product list, a month card expiry value and
 * a digest string of the menu data.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.GoodsBean;

import java.util.List;

public class QueryGoodsResponse extends BaseResponse {
    private QueryGoodsData data;

    public QueryGoodsData getData() {
        return data;
    }

    public void setData(QueryGoodsData data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing QueryGoodsResponse.
     */
    public class QueryGoodsData {
        private int monthCardExpireDay;

        /**
         * ApiService.purchase takes an md5 string as a query parameter together with the pay id.
         */
        private String dataMd5;
        public int getMonthCardExpireDay() {
            return monthCardExpireDay;
        }
        public void setMonthCardExpireDay(int monthCardExpireDay) {
            this.monthCardExpireDay = monthCardExpireDay;
        }

        public String getDataMd5() {
            return dataMd5;
        }

        public void setDataMd5(String dataMd5) {
            this.dataMd5 = dataMd5;
        }

        private List<GoodsBean> products;

        public List<GoodsBean> getProducts() {
            return products;
        }

        public void setProducts(List<GoodsBean> products) {
            this.products = products;
        }
    }
}
