/*
 * Response to both queue status calls; data is a QueueData holding the queue result code and
 * messages, seat number, queue size, waiting time, dispatch result, provider type and region name.
 * Private fields with accessors sit beside public fields that have none.
 */
package com.norvovex.zennorio.retrofit.response;

import com.norvovex.zennorio.define.bean.PlatformStartGameBean;

import java.io.Serializable;

public class QueueResponse extends BaseResponse implements Serializable {

    public class QueueData implements Serializable {
        private int code;
        private String msg;
        private String sdkMsg;
        private int seatNo;
        private int queuingSize;
        private int waitingTime;

        /**
         * Public field with no accessor, read and written directly like providerType and
         * regionName.
         */
        public PlatformStartGameBean.DispatchResult dispatchResult;

        public int providerType;

        public String regionName;


        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSdkMsg() {
            return sdkMsg;
        }

        public void setSdkMsg(String sdkMsg) {
            this.sdkMsg = sdkMsg;
        }

        public int getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(int seatNo) {
            this.seatNo = seatNo;
        }

        public int getQueuingSize() {
            return queuingSize;
        }

        public void setQueuingSize(int queuingSize) {
            this.queuingSize = queuingSize;
        }

        /**
         * Clamps negative values to 0, so a stored -5 is reported as 0, while 12 stays 12.
         */
        public int getWaitingTime() {
            return Math.max(0,waitingTime);
        }

        public void setWaitingTime(int waitingTime) {
            this.waitingTime = waitingTime;
        }
    }

    private QueueData data;

    public QueueData getData() {
        return data;
    }

    public void setData(QueueData data) {
        this.data = data;
    }
}
