/*
 * Answers the JADPrivateController location, phone state and OAID queries from
 * OuterValueTable.config, read on each call; every other query keeps the superclass behaviour.
 */
package ads.privacy;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jalnotra.utils.OuterValueTable;

public final class PrivateControllerImpl extends JADPrivateController {

    @Override
    public boolean isCanUseLocation() {
        return OuterValueTable.config.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return OuterValueTable.config.isCanUsePhoneState();
    }

    @Override
    public String getOaid() {
        return OuterValueTable.config.getOaid();
    }
}
