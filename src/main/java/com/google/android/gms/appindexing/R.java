package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f0100d6;
        public static final int circleCrop = 0x7f0100be;
        public static final int colorScheme = 0x7f0100d7;
        public static final int imageAspectRatio = 0x7f0100bd;
        public static final int imageAspectRatioAdjust = 0x7f0100bc;
        public static final int scopeUris = 0x7f0100d8;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f0b0076;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0b0001;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0b0002;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0b0003;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0b0004;
        public static final int common_google_signin_btn_text_light = 0x7f0b0077;
        public static final int common_google_signin_btn_text_light_default = 0x7f0b0005;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0b0006;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0b0007;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0b0008;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020079;
        public static final int common_google_signin_btn_icon_dark = 0x7f02007a;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02007b;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02007c;
        public static final int common_google_signin_btn_icon_light = 0x7f02007f;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020080;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020081;
        public static final int common_google_signin_btn_text_dark = 0x7f020083;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020084;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020085;
        public static final int common_google_signin_btn_text_light = 0x7f020088;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020089;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02008a;
    }

    public static final class id {
        public static final int adjust_height = 0x7f0c001d;
        public static final int adjust_width = 0x7f0c001e;
        public static final int auto = 0x7f0c0027;
        public static final int dark = 0x7f0c0028;
        public static final int icon_only = 0x7f0c0024;
        public static final int light = 0x7f0c0029;
        public static final int none = 0x7f0c000e;
        public static final int normal = 0x7f0c000a;
        public static final int standard = 0x7f0c0025;
        public static final int wide = 0x7f0c0026;
        public static final int wrap_content = 0x7f0c0019;
    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0d0003;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f07005c;
        public static final int common_google_play_services_enable_text = 0x7f07005d;
        public static final int common_google_play_services_enable_title = 0x7f07005e;
        public static final int common_google_play_services_install_button = 0x7f07005f;
        public static final int common_google_play_services_install_title = 0x7f070061;
        public static final int common_google_play_services_notification_ticker = 0x7f070062;
        public static final int common_google_play_services_unknown_issue = 0x7f070063;
        public static final int common_google_play_services_unsupported_text = 0x7f070064;
        public static final int common_google_play_services_update_button = 0x7f070065;
        public static final int common_google_play_services_update_text = 0x7f070066;
        public static final int common_google_play_services_update_title = 0x7f070067;
        public static final int common_google_play_services_updating_text = 0x7f070068;
        public static final int common_google_play_services_wear_update_text = 0x7f070069;
        public static final int common_open_on_phone = 0x7f07006a;
        public static final int common_signin_button_text = 0x7f07006b;
        public static final int common_signin_button_text_long = 0x7f07006c;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {0x7f0100bc, 0x7f0100bd, 0x7f0100be};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {0x7f0100d6, 0x7f0100d7, 0x7f0100d8};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
