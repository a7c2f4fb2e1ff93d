package belderio.businessdevelopers;

public class WebServices {

    static String adcodedisplay() {
        return "http://203.0.113.10/api/adcodedisplay.php";
    }
    static String redeemlink() {
        return "http://203.0.113.10/api/redeem.php";
    }
    static String addwallet() {
        return "http://203.0.113.10/api/addwallet.php";
    }
    static String alldatalink() {
        return "http://203.0.113.10/api/alldata.php";
    }

    static String registerlink() {
        return "http://203.0.113.10/api/register.php";
    }

    static String walletblocklink() {
        return "http://203.0.113.10/api/walletblock.php";
    }
    static String notificationlink() {
        return "http://203.0.113.10/api/notification.php";
    }

    static String displaybalancelink() {
        return "http://203.0.113.10/api/displaybalance.php";
    }

    static String levelonereferrallink() {
        return "http://203.0.113.10/api/levelonereferraldisplay.php";
    }

    static String isUserPresent() {
        return "http://203.0.113.10/api/isUserPresent.php";
    }

    static String alltasklink() {
        return "http://203.0.113.10/api/alltask.php";
    }

    static String taskupdatelink() {
        return "http://203.0.113.10/api/updatetask.php";
    }
    static String taskdatalink() {
        return "http://203.0.113.10/api/taskdata.php";
    }

    static String referralsdisplay() {
        return "http://203.0.113.10/api/referralsdisplay.php";
    }

    static String contactUslink() {
        return "http://203.0.113.10/api/contactUs.php";
    }
    static String addtaskpoints() {
        return "http://203.0.113.10/api/addtaskpoints.php";
    }

    static String unblocktasklink()
    {
        return "http://203.0.113.10/api/unblocktasks.php";
    }
    }
