/*
 * Holds one Ad's impression and error urls, its creatives, its companions and its extension. Every
 * collection and the extension start out created and empty, so an Ad that has none of them leaves
 * empty lists rather than null.
 */
package com.jalnotra.ad.view.video.vast.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import beans.AdExtensionBean;

/**
 * One parsed VAST Ad (an InLine, or a Wrapper whose events are reported alongside).
 */
public class VASTModel implements Serializable {
    public List<String> impressions = new ArrayList<>();
    public List<String> errors = new ArrayList<>();
    public ArrayList<VASTCreative> creativeList = new ArrayList<>();
    public ArrayList<VASTCompanionAd> companionAdList = new ArrayList<>();
    public AdExtensionBean extensionBean = new AdExtensionBean();

    public ArrayList<VASTCreative> getCreativeList() {
        return creativeList;
    }

    public ArrayList<VASTCompanionAd> getCompanionAdList() {
        return companionAdList;
    }

    public AdExtensionBean getExtensionBean() {
        return extensionBean;
    }
}
