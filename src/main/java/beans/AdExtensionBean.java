/*
 * Collects the text of the Ky_* extension elements one tag at a time through setValue. Each tag is
 * routed to a string field, to an int parsed by toInt, or to an array split by toArray. Unknown
 * tags and empty or "null" text are dropped, so a field keeps its earlier value or its default.
 * The *Path fields are never set by setValue and are filled only by direct assignment.
 */
package beans;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The SDK's own VAST extension data (the Ky_* elements of an Extension): the end card, the icon
 * banner, the ad icon and logo, the click action and its report urls. The *Path fields hold the
 * local copies of the end card and banner images once they are loaded.
 */
public class AdExtensionBean implements Serializable {
    public String endHtml, endImage, endIconUrl, endDesc, endTitle, endText, endLink, endType, endUrl;
    public String iconUrl, iconTitle, iconDesc, iconButtonText, htmlHeader;
    public String adIconUrl, adLogoUrl, deepLink, gdtConversionLink, cdt, wurl;
    /**
     * These default to 0, and toInt also gives 0 for text it cannot parse, so 0 does not tell a
     * missing tag from bad input.
     */
    public int iconStartTime, iconEndTime, adAct, alType;
    /**
     * Each array stays null until its tag arrives; a list with no items such as "[]" gives a
     * zero-length array instead.
     */
    public String[] installedUrl, downloadStartUrl, downloadFinishedUrl, dlSucUrl, dlFailUrl;
    public String endImagePath, endIconPath, iconPath;

    /**
     * Stores the text of one Ky_* element. List values come as "[a, b]"; "null" means no value.
     */
    public void setValue(String tag, String text) {
        // Checked before the switch so that empty, null or "null" text never overwrites an earlier
        // value and never reaches toInt or toArray.
        if (TextUtils.isEmpty(text) || text.equals("null")) {
            return;
        }
        // Tags must match exactly, case included, and tags with no case are ignored. The tag must
        // not be null, because a switch on a null String throws NullPointerException.
        switch (tag) {
            case "Ky_EndHtml": endHtml = text; break;
            case "Ky_EndImage": endImage = text; break;
            case "Ky_EndIconUrl": endIconUrl = text; break;
            case "Ky_EndDesc": endDesc = text; break;
            case "Ky_EndTitle": endTitle = text; break;
            case "Ky_EndText": endText = text; break;
            case "Ky_EndLink": endLink = text; break;
            case "Ky_EndType": endType = text; break;
            case "Ky_EndUrl": endUrl = text; break;
            case "Ky_IconUrl": iconUrl = text; break;
            case "Ky_IconTitle": iconTitle = text; break;
            case "Ky_IconDesc": iconDesc = text; break;
            case "Ky_IconStartTime": iconStartTime = toInt(text); break;
            case "Ky_IconEndTime": iconEndTime = toInt(text); break;
            case "Ky_IconButtonText": iconButtonText = text; break;
            case "Ky_HtmlHeader": htmlHeader = text; break;
            case "Ky_InstalledUrl": installedUrl = toArray(text); break;
            case "Ky_DownloadStartUrl": downloadStartUrl = toArray(text); break;
            case "Ky_DownloadFinishedUrl": downloadFinishedUrl = toArray(text); break;
            case "Ky_AdIconUrl": adIconUrl = text; break;
            case "Ky_AdLogoUrl": adLogoUrl = text; break;
            case "Ky_AdAct": adAct = toInt(text); break;
            case "Ky_AlType": alType = toInt(text); break;
            case "Ky_DeepLink": deepLink = text; break;
            case "Ky_Gdt_conversion_link": gdtConversionLink = text; break;
            case "Ky_DLSucUrl": dlSucUrl = toArray(text); break;
            case "Ky_DLFailUrl": dlFailUrl = toArray(text); break;
            case "Ky_CDT": cdt = text; break;
            case "Ky_WURL": wurl = text; break;
        }
    }

    public static int toInt(String text) {
        try {
            // Trimming first lets padded numbers parse, so " 15 " gives 15, while "1.5" or "abc"
            // fall to the catch and give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String[] toArray(String text) {
        // Brackets are removed only when both ends are present, so "[a, b]" becomes "a, b" but
        // "[a" is kept as it is.
        if (text.startsWith("[") && text.endsWith("]")) {
            text = text.substring(1, text.length() - 1);
        }
        // Splits on a comma and any whitespace after it, so "a, b,c" gives {"a", "b", "c"}. A
        // blank remainder, as from "[ ]", gives an empty array, and String.split drops trailing
        // empty items, so "a," gives {"a"}.
        return TextUtils.isEmpty(text.trim()) ? new String[0] : text.split(",\\s*");
    }

    public int getIconStartTime() {
        return iconStartTime;
    }

    public int getIconEndTime() {
        return iconEndTime;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String[] getDlSucUrl() {
        return dlSucUrl;
    }

    public String[] getDlFailUrl() {
        return dlFailUrl;
    }
}
