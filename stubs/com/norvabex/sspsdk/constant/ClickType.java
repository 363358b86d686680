// Stand-in for the QY SSP SDK's click kinds.
package com.norvabex.sspsdk.constant;

public enum ClickType {
    CLOSE, GRAPHIC
}
