package com.obtetro.velravia.marker.module_api;

public final class R {
    public static final class xml {
        public static int network = 2132082700;
    }
}
