package com.jalnerel.ekeys;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int purple_200 = 0x7f050259;
        public static final int purple_500 = 0x7f05025a;
        public static final int purple_700 = 0x7f05025b;
        public static final int teal_200 = 0x7f050268;
        public static final int teal_700 = 0x7f050269;
        public static final int white = 0x7f05026c;
    }
    public static final class drawable {
        private drawable() {}

        public static final int hamburger_ikona = 0x7f070096;
        public static final int ic_launcher_background = 0x7f07009a;
        public static final int ic_launcher_foreground = 0x7f07009b;
        public static final int icon_battery = 0x7f0700a4;
        public static final int icon_exclamation_mark = 0x7f0700a5;
        public static final int icon_expire = 0x7f0700a6;
        public static final int icon_lock = 0x7f0700a7;
        public static final int icon_password = 0x7f0700a8;
        public static final int icon_star_ekeys = 0x7f0700a9;
        public static final int icon_user = 0x7f0700aa;
        public static final int lang_cz = 0x7f0700ab;
        public static final int lang_en = 0x7f0700ac;
        public static final int logo_star_cz = 0x7f0700ad;
        public static final int logo_star_en = 0x7f0700ae;
        public static final int round_corners_blue_button = 0x7f0700f3;
    }
    public static final class id {
        private id() {}

        public static final int Locks_AddInfo = 0x7f080005;
        public static final int Locks_Alias = 0x7f080006;
        public static final int Locks_Battery = 0x7f080007;
        public static final int Locks_Epiration = 0x7f080008;
        public static final int Locks_ValInfo = 0x7f080009;
        public static final int barcode_line = 0x7f080058;
        public static final int btn_auth = 0x7f080060;
        public static final int cameraSurfaceView = 0x7f080062;
        public static final int et_account = 0x7f0800a6;
        public static final int et_password = 0x7f0800a7;
        public static final int grouradio = 0x7f0800c2;
        public static final int imageView = 0x7f0800d0;
        public static final int imageView11 = 0x7f0800d1;
        public static final int imageView2 = 0x7f0800d2;
        public static final int imageView8 = 0x7f0800d3;
        public static final int image_LockType = 0x7f0800d4;
        public static final int image_TimeSymbol = 0x7f0800d5;
        public static final int label_AppInfo = 0x7f0800de;
        public static final int linearLayout12 = 0x7f0800e7;
        public static final int linearLayout7 = 0x7f0800e8;
        public static final int lockstoopen = 0x7f0800eb;
        public static final int my_drawer_layout = 0x7f080123;
        public static final int my_nav_view = 0x7f080124;
        public static final int nav_QRCamera = 0x7f080125;
        public static final int nav_logout = 0x7f080126;
        public static final int radioButton_HB = 0x7f08014d;
        public static final int radioButton_TTLock = 0x7f08014e;
        public static final int switch_UseHBServer = 0x7f08018f;
        public static final int textDrawerAccountName = 0x7f0801a0;
        public static final int textView2 = 0x7f0801a6;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_auth = 0x7f0b001c;
        public static final int activity_locks_open = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int activity_qrcamera = 0x7f0b001f;
        public static final int drawerheader = 0x7f0b0030;
        public static final int header_actionbar_logo = 0x7f0b0031;
        public static final int listview_lockstoopen = 0x7f0b0032;
    }
    public static final class menu {
        private menu() {}

        public static final int activity_main_drawer = 0x7f0d0000;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;
    }
    public static final class string {
        private string() {}

        public static final int Label_NoExpire = 0x7f100000;
        public static final int Label_ValidSince = 0x7f100001;
        public static final int Label_ValidTill = 0x7f100002;
        public static final int account = 0x7f10001e;
        public static final int app_name = 0x7f100020;
        public static final int authorize = 0x7f100022;
        public static final int authorize_Success = 0x7f100023;
        public static final int enter_account = 0x7f10005b;
        public static final int enter_password = 0x7f10005c;
        public static final int label_Logout = 0x7f100065;
        public static final int label_Settings_UseHBServer = 0x7f100066;
        public static final int label_Settings_UseTTLockServer = 0x7f100067;
        public static final int label_Version = 0x7f100068;
        public static final int message_ConnectToLock = 0x7f100088;
        public static final int message_ConnectToLockOverGW = 0x7f100089;
        public static final int message_LockOpenSuccess = 0x7f10008a;
        public static final int nav_close = 0x7f1000c3;
        public static final int nav_open = 0x7f1000c4;
        public static final int password = 0x7f1000c5;
        public static final int ttlockcloud_error_1 = 0x7f1000cd;
        public static final int ttlockcloud_error_100001 = 0x7f1000ce;
        public static final int ttlockcloud_error_10007 = 0x7f1000cf;
        public static final int ttlockcloud_error_20002 = 0x7f1000d0;
        public static final int ttlockcloud_error_30003 = 0x7f1000d1;
        public static final int ttlockcloud_error_80000 = 0x7f1000d2;
        public static final int ttlockcloud_error_n1002 = 0x7f1000d3;
        public static final int ttlockcloud_error_n1003 = 0x7f1000d4;
        public static final int ttlockcloud_error_n1008 = 0x7f1000d5;
        public static final int ttlockcloud_error_n1016 = 0x7f1000d6;
        public static final int ttlockcloud_error_n1018 = 0x7f1000d7;
        public static final int ttlockcloud_error_n1019 = 0x7f1000d8;
        public static final int ttlockcloud_error_n1020 = 0x7f1000d9;
        public static final int ttlockcloud_error_n1021 = 0x7f1000da;
        public static final int ttlockcloud_error_n1023 = 0x7f1000db;
        public static final int ttlockcloud_error_n2012 = 0x7f1000dc;
        public static final int ttlockcloud_error_n2018 = 0x7f1000dd;
        public static final int ttlockcloud_error_n3002 = 0x7f1000de;
        public static final int ttlockcloud_error_n3003 = 0x7f1000df;
        public static final int ttlockcloud_error_n3006 = 0x7f1000e0;
        public static final int ttlockcloud_error_n3007 = 0x7f1000e1;
        public static final int ttlockcloud_error_n3009 = 0x7f1000e2;
        public static final int ttlockcloud_error_n4037 = 0x7f1000e3;
        public static final int ttlockcloud_error_n4043 = 0x7f1000e4;
        public static final int ttlockcloud_error_n4056 = 0x7f1000e5;
        public static final int ttlockcloud_error_n4063 = 0x7f1000e6;
        public static final int ttlockcloud_error_n4064 = 0x7f1000e7;
    }
    public static final class style {
        private style() {}

        public static final int Theme_MyApplication = 0x7f110248;
    }
    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
    }
}
