/*
 * Serializable pair of outcome callbacks for one AdBean: a failure with a code and message, or a
 * success with a creative position.
 */
package com.jalnotra.interfaces;

import java.io.Serializable;

import bean.AdBean;

public interface VideoStatusListener extends Serializable {

    void onFailedReceived(AdBean adBean, int errorCode, String msg);

    void onReceivedVideo(AdBean adBean, int creativePos);
}
