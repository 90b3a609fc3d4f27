/*
 * Supplies the ARouter route paths for the app's screens, one static getter per screen, each
 * returning a fixed literal. Every path starts with the segment main, which ARouter treats as the
 * route group. A path only opens a screen if it matches the path that screen registers with
 * ARouter exactly. ARouter itself is initialised in EApplication.onCreate.
 */
package com.example.businessvideo.application;

/**
 * Holds no state: the getters take no arguments and return string literals, so repeated calls
 * yield the same interned String and no instance is needed.
 */
public class ARouterPath {


    //MainActivity
    public static String getMainActivity(){
        return "/main/MainActivity";
    }

    public static String getSetUpActivity(){
        return "/main/SetUpActivity";
    }

    public static String getFootPrintActivity(){
        return "/main/FootPrintActivity";
    }

    public static String getUserInformationActivity(){
        return "/main/UserInformationActivity";
    }

    public static String getAboutUsActivity(){
        return "/main/AboutUsActivity";
    }

    public static String getVideoDetailsActivity(){
        return "/main/VideoDetailsActivity";
    }

    public static String getLoadActivity(){
        return "/main/LoadActivity";
    }

    public static String getSetNameActivity(){
        return "/main/SetNameActivity";
    }

    public static String getAgreementActivity(){
        return "/main/AgreementActivity";
    }
    public static String getCollectionActivity(){
        return "/main/CollectionActivity";
    }

    public static String getConsultingActivity(){
        return "/main/ConsultingActivity";
    }

    public static String getTopicPageActivity(){
        return "/main/TopicPageActivity";
    }

    public static String getMessageActivity(){
        return "/main/MessageActivity";
    }

    public static String getMessageCoreActivity(){
        return "/main/MessageCoreActivity";
    }

    public static String getMessageCoreDetails(){
        return "/main/MessageCoreDetails";
    }

    public static String getOpenMemberActivity(){
        return "/main/OpenMemberActivity";
    }

    public static String getLoginActivity(){
        return "/main/LoginActivity";
    }

    public static String getSetPhoneActivity(){
        return "/main/SetPhoneActivity";
    }

    public static String getWebviewActivity(){
        return "/main/WebviewActivity";
    }

    public static String getWelcomeActivity(){
        return "/main/WelcomeActivity";
    }
}
