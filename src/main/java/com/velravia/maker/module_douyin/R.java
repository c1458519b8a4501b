package com.velravia.maker.module_douyin;

public final class R {

    public static final class string {
        public static int client_key = 2131886233;
        public static int client_secret = 2131886234;
    }
}
