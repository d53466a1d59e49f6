package com.volcengine.cloudphone.apiservice;

/**
 * Links the local soft keyboard to input fields in the remote session, in both directions.
 */
public interface PCIMEService {

    /**
     * The listener receives show and hide commands from the remote side, with a hint for the local
     * input field.
     */
    void setIMEPodControlListener(IMEPodControlListener listener);

    /**
     * soft keyboard listener
     */
    interface IMEPodControlListener {

        /**
         * command soft keyboard show
         *
         * @param hint setting softkeyboard edittext hint
         */
        void onCommandShow(String hint);

        /**
         * command soft keyboard hide
         */
        void onCommandHide();
    }

    /**
     * set content to pc service
     *
     * @param content content will set
     * @return the code of whether service handled the request
     */
    int replaceIMEContent(String content);
}
