package belderio.businessdevelopers;

public class WebServices {

    /**
     * The server's address, host[:port]; the system property webservices.host points it elsewhere.
     */
    static String host() {
        return "https://" + System.getProperty("webservices.host", "203.0.113.10");
    }

    static String adcodedisplay() {
        return host() + "/api/adcodedisplay.php";
    }
    static String redeemlink() {
        return host() + "/api/redeem.php";
    }
    static String addwallet() {
        return host() + "/api/addwallet.php";
    }
    static String alldatalink() {
        return host() + "/api/alldata.php";
    }

    static String registerlink() {
        return host() + "/api/register.php";
    }

    static String walletblocklink() {
        return host() + "/api/walletblock.php";
    }
    static String notificationlink() {
        return host() + "/api/notification.php";
    }

    static String displaybalancelink() {
        return host() + "/api/displaybalance.php";
    }

    static String levelonereferrallink() {
        return host() + "/api/levelonereferraldisplay.php";
    }

    static String isUserPresent() {
        return host() + "/api/isUserPresent.php";
    }

    static String alltasklink() {
        return host() + "/api/alltask.php";
    }

    static String taskupdatelink() {
        return host() + "/api/updatetask.php";
    }
    static String taskdatalink() {
        return host() + "/api/taskdata.php";
    }

    static String referralsdisplay() {
        return host() + "/api/referralsdisplay.php";
    }

    static String contactUslink() {
        return host() + "/api/contactUs.php";
    }
    static String addtaskpoints() {
        return host() + "/api/addtaskpoints.php";
    }

    static String unblocktasklink()
    {
        return host() + "/api/unblocktasks.php";
    }
    }
