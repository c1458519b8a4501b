package com.velravia.module_messagepush;

public final class R {

    public static final class mipmap {
        public static int icon = 2131689590;
    }

    public static final class string {
        public static int ams_accountId = 2131886132;
        public static int ams_appKey = 2131886133;
        public static int ams_appSecret = 2131886134;
        public static int ams_hotfix_idSecret = 2131886135;
        public static int ams_hotfix_rsaSecret = 2131886136;
        public static int ams_httpdns_secretKey = 2131886137;
        public static int ams_packageName = 2131886138;
    }
}
