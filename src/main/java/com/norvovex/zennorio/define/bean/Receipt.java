package com.norvovex.zennorio.define.bean;

/**
 * Order created by Pay/ZennoRioPay. sdkPayParam is the JSON of SdkPayParam that is handed to the
 * account SDK's payment; status follows Constant.ReceiptStatus.
 */
public class Receipt {
    private int receiptId;
    /**
     * The payId of the item ordered; the shop only logs it with receiptId.
     */
    private int payId;
    private int status;
    /**
     * The shop treats null or empty as a failed order and never opens the cashier.
     */
    private String sdkPayParam;

    public int getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSdkPayParam() {
        return sdkPayParam;
    }

    public void setSdkPayParam(String sdkPayParam) {
        this.sdkPayParam = sdkPayParam;
    }
}
