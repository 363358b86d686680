package com.myapp.li.cyrilia;

public final class R$xml {
    /**
     * Resource id of the network security configuration.
     */
    public static int network_security_config = 2131951621;
}
