/*
 * Wraps one language's "data" object and returns its UI strings by key. Each public getter passes
 * a fixed key to text(), which looks it up in the wrapped JSONObject at call time. Nothing is
 * copied or cached, so a getter returns whatever that object holds when it is called. The key is
 * written literally in each getter, so renaming a method does not change what it reads. A key that
 * is missing, or spelled differently in the file, reads as "". An instance made with the
 * no-argument constructor answers "" for every getter.
 */
package com.pelrovo.comman.services.gsonvo;

import org.json.JSONObject;

/**
 * Language data: the "data" object of a language file such as assets/en.json. Each getter reads
 * the key named like it without "get" and with a lower-case first letter (getSignup() reads
 * "signup"); a missing key reads as "".
 */
public class GetLanguageData {

    /**
     * Static nested class, so callers can build it without an outer GetLanguageData instance; the
     * outer class keeps no state of its own.
     */
    public static class GetLanguage {
        /**
         * The only state: set by each constructor and read by every getter through text(); nothing
         * in this class reassigns it afterwards.
         */
        JSONObject json;

        public GetLanguage() {
            // Uses an empty object rather than null, so text() can look keys up without a null
            // check and every getter returns "".
            json = new JSONObject();
        }

        public GetLanguage(JSONObject json) {
            // Stores the caller's object itself, not a copy, so later changes made through that
            // reference show in later getter calls. A null argument makes every getter throw
            // NullPointerException once text() dereferences it.
            this.json = json;
        }

        /**
         * The only lookup path for the getters. optString gives "" for an absent key and the text
         * form of a non-string value, so callers never get null. For example,
         * {"price":"Price","qty":5} gives "Price" from getPrice(), "5" from getQty() and "" from
         * getCancel(). Keys are matched case-sensitively.
         */
        String text(String key) {
            return json.optString(key);
        }

        /**
         * All getters share this form, so adding a string needs only a new method that passes its
         * key to text(); nothing else in this class has to change.
         */
        public String getAbout() {
            return text("about");
        }

        public String getAccount() {
            return text("account");
        }

        public String getAddaddress() {
            return text("addaddress");
        }

        public String getAdddeliveryaddress() {
            return text("adddeliveryaddress");
        }

        public String getAddtocart() {
            return text("addtocart");
        }

        public String getAlreadyaccount() {
            return text("alreadyaccount");
        }

        public String getApply() {
            return text("apply");
        }

        public String getAttribute() {
            return text("attribute");
        }

        public String getBrands() {
            return text("brands");
        }

        public String getCancel() {
            return text("cancel");
        }

        public String getCasecube() {
            return text("casecube");
        }

        public String getCasepackdimen() {
            return text("casepackdimen");
        }

        public String getCasepackqty() {
            return text("casepackqty");
        }

        public String getCaseweight() {
            return text("caseweight");
        }

        /**
         * The key is written with the same spelling as the method name, so a language file must
         * use "cashondeliveryavialable" exactly for this text to appear.
         */
        public String getCashondeliveryavialable() {
            return text("cashondeliveryavialable");
        }

        /**
         * Same rule here: only a file key spelled "cashondeliverynotavailalbe" is found, and any
         * other spelling reads as "".
         */
        public String getCashondeliverynotavailalbe() {
            return text("cashondeliverynotavailalbe");
        }

        public String getCategories() {
            return text("categories");
        }

        public String getCategory() {
            return text("category");
        }

        public String getCertificatesnackbar() {
            return text("certificatesnackbar");
        }

        public String getChange() {
            return text("change");
        }

        public String getCheck() {
            return text("check");
        }

        public String getCheckcodavailability() {
            return text("checkcodavailability");
        }

        public String getCheckinternet() {
            return text("checkinternet");
        }

        /**
         * "choosecountry" and "choosestate" (next getter) are separate keys, each looked up on its
         * own.
         */
        public String getChoosecountry() {
            return text("choosecountry");
        }

        public String getChoosestate() {
            return text("choosestate");
        }

        public String getCode() {
            return text("code");
        }

        public String getComment() {
            return text("comment");
        }

        public String getCompanyname() {
            return text("companyname");
        }

        public String getContinueguest() {
            return text("continueguest");
        }

        public String getCustomercode() {
            return text("customercode");
        }

        public String getCustomizeproduct() {
            return text("customizeproduct");
        }

        public String getDeliveryaddress() {
            return text("deliveryaddress");
        }

        public String getDeliveryzipcode() {
            return text("deliveryzipcode");
        }

        public String getDiscount() {
            return text("discount");
        }

        /**
         * "email" and "enteremail" are distinct keys, so filling one in a language file does not
         * fill the other.
         */
        public String getEmail() {
            return text("email");
        }

        public String getEnjoyappgiverating() {
            return text("enjoyappgiverating");
        }

        /**
         * Digits stay in the key as they are: this getter reads "enter6digit".
         */
        public String getEnter6digit() {
            return text("enter6digit");
        }

        public String getEnterbilling() {
            return text("enterbilling");
        }

        public String getEnterbusiness() {
            return text("enterbusiness");
        }

        public String getEntercityname() {
            return text("entercityname");
        }

        public String getEntercode() {
            return text("entercode");
        }

        public String getEntercompanyname() {
            return text("entercompanyname");
        }

        public String getEnteremail() {
            return text("enteremail");
        }

        public String getEnterfax() {
            return text("enterfax");
        }

        public String getEnterfeedback() {
            return text("enterfeedback");
        }

        public String getEnterfirstname() {
            return text("enterfirstname");
        }

        public String getEnterlanguage() {
            return text("enterlanguage");
        }

        public String getEnterlastname() {
            return text("enterlastname");
        }

        public String getEntermobilenumber() {
            return text("entermobilenumber");
        }

        public String getEnterpassword() {
            return text("enterpassword");
        }

        public String getEnterpromocode() {
            return text("enterpromocode");
        }

        public String getEntershipping() {
            return text("entershipping");
        }

        public String getEntertaxis() {
            return text("entertaxis");
        }

        public String getEntertelephone() {
            return text("entertelephone");
        }

        public String getEntervalidname() {
            return text("entervalidname");
        }

        public String getEnterwebsite() {
            return text("enterwebsite");
        }

        public String getEnterzipcode() {
            return text("enterzipcode");
        }

        public String getFailedtoplaceorder() {
            return text("failedtoplaceorder");
        }

        public String getFeedback() {
            return text("feedback");
        }

        public String getFillallmadatoryfields() {
            return text("fillallmadatoryfields");
        }

        public String getFillalluservalue() {
            return text("fillalluservalue");
        }

        public String getFirstname() {
            return text("firstname");
        }

        public String getForgotpassword() {
            return text("forgotpassword");
        }

        /**
         * Only the leading "get" of the method name is dropped, so this reads "getprice".
         * getPrice() reads a separate key, "price".
         */
        public String getGetprice() {
            return text("getprice");
        }

        public String getGiftcards() {
            return text("giftcards");
        }

        public String getGotocart() {
            return text("gotocart");
        }

        public String getHelpusserveyoubest() {
            return text("helpusserveyoubest");
        }

        public String getHeycheckthisout() {
            return text("heycheckthisout");
        }

        public String getHeylookwhatifoundvaluesimple() {
            return text("heylookwhatifoundvaluesimple");
        }

        public String getHiguest() {
            return text("higuest");
        }

        public String getHome() {
            return text("home");
        }

        public String getInnerpackqty() {
            return text("innerpackqty");
        }

        /**
         * "instock", "outofstock" and "sorryproductoutofstock" are three independent keys; a file
         * with only one of them gives "" for the other two.
         */
        public String getInstock() {
            return text("instock");
        }

        public String getLastname() {
            return text("lastname");
        }

        public String getLater() {
            return text("later");
        }

        public String getLogin() {
            return text("login");
        }

        /**
         * Capitals after the first letter are kept: the key is "login_With_OTP", and a file
         * holding "login_with_otp" gives "" here because lookup is case-sensitive.
         */
        public String getLogin_With_OTP() {
            return text("login_With_OTP");
        }

        public String getLoginorsignup() {
            return text("loginorsignup");
        }

        public String getManufactures() {
            return text("manufactures");
        }

        /**
         * The key keeps its digit: "min8characters".
         */
        public String getMin8characters() {
            return text("min8characters");
        }

        public String getMobilenumber() {
            return text("mobilenumber");
        }

        public String getMovetowishlist() {
            return text("movetowishlist");
        }

        /**
         * "no", "yes" and "ok" are looked up independently, so a file missing one of them gets ""
         * for that one only.
         */
        public String getNo() {
            return text("no");
        }

        public String getNodataavailable() {
            return text("nodataavailable");
        }

        public String getNotabletocommunicatewithserver() {
            return text("notabletocommunicatewithserver");
        }

        public String getNotifybackstock() {
            return text("notifybackstock");
        }

        public String getNotifydropprice() {
            return text("notifydropprice");
        }

        public String getNumberofsellernotavailble() {
            return text("numberofsellernotavailble");
        }

        /**
         * "off" and "stroff" (getStroff) are different keys; text() does no prefix matching
         * between them.
         */
        public String getOff() {
            return text("off");
        }

        public String getOk() {
            return text("ok");
        }

        public String getOrderconfirm() {
            return text("orderconfirm");
        }

        public String getOrders() {
            return text("orders");
        }

        public String getOtpalert() {
            return text("otpalert");
        }

        public String getOtpvalue() {
            return text("otpvalue");
        }

        public String getOutofstock() {
            return text("outofstock");
        }

        public String getPassword() {
            return text("password");
        }

        public String getPasswordnotmatch() {
            return text("passwordnotmatch");
        }

        public String getPaymentmethodnotavailable() {
            return text("paymentmethodnotavailable");
        }

        public String getPerpcweight() {
            return text("perpcweight");
        }

        public String getPickupcodavailable() {
            return text("pickupcodavailable");
        }

        public String getPickupcodnotavailable() {
            return text("pickupcodnotavailable");
        }

        public String getPickupvailable() {
            return text("pickupvailable");
        }

        public String getPlaceorder() {
            return text("placeorder");
        }

        public String getPleaseenterotp() {
            return text("pleaseenterotp");
        }

        public String getPleaseenterpassword() {
            return text("pleaseenterpassword");
        }

        public String getPleaselogintogivefeedback() {
            return text("pleaselogintogivefeedback");
        }

        public String getPowerbyqes() {
            return text("powerbyqes");
        }

        public String getPrice() {
            return text("price");
        }

        public String getProceedtopay() {
            return text("proceedtopay");
        }

        public String getProductdescription() {
            return text("productdescription");
        }

        public String getProductname() {
            return text("productname");
        }

        /**
         * "qty" and "qtyvalue" (next getter) are separate entries; a file needs both for both to
         * show text.
         */
        public String getQty() {
            return text("qty");
        }

        public String getQtyvalue() {
            return text("qtyvalue");
        }

        public String getRateapp() {
            return text("rateapp");
        }

        public String getRatenow() {
            return text("ratenow");
        }

        public String getRatingsonly() {
            return text("ratingsonly");
        }

        public String getRemove() {
            return text("remove");
        }

        public String getRemoveormovetowishlist() {
            return text("removeormovetowishlist");
        }

        public String getRequestforprice() {
            return text("requestforprice");
        }

        public String getResaleid() {
            return text("resaleid");
        }

        public String getReturnpolicy() {
            return text("returnpolicy");
        }

        public String getRetypepassword() {
            return text("retypepassword");
        }

        public String getRevieworder() {
            return text("revieworder");
        }

        public String getReviewsonly() {
            return text("reviewsonly");
        }

        /**
         * The s_ keys keep the underscore and the capitals that follow it: this getter reads
         * "s_Billing_Address" and nothing else.
         */
        public String getS_Billing_Address() {
            return text("s_Billing_Address");
        }

        public String getS_Business_Type() {
            return text("s_Business_Type");
        }

        public String getS_Fax() {
            return text("s_Fax");
        }

        public String getS_PostCode() {
            return text("s_PostCode");
        }

        public String getS_Preferred_Language() {
            return text("s_Preferred_Language");
        }

        public String getS_Shipping_Address() {
            return text("s_Shipping_Address");
        }

        public String getS_State() {
            return text("s_State");
        }

        public String getS_TaxId() {
            return text("s_TaxId");
        }

        public String getS_Telephone() {
            return text("s_Telephone");
        }

        public String getS_Town() {
            return text("s_Town");
        }

        public String getS_Website() {
            return text("s_Website");
        }

        /**
         * Unlike the other s_ getters above, this key continues in lower case, "s_country", as
         * does "s_customercode" in the next getter; a capitalised variant in the file would not be
         * found.
         */
        public String getS_country() {
            return text("s_country");
        }

        public String getS_customercode() {
            return text("s_customercode");
        }

        public String getSalesrepresentative() {
            return text("salesrepresentative");
        }

        public String getSearch() {
            return text("search");
        }

        public String getSelectimage() {
            return text("selectimage");
        }

        public String getSelectoption() {
            return text("selectoption");
        }

        public String getSelectpaymentmethod() {
            return text("selectpaymentmethod");
        }

        public String getSelectpdf() {
            return text("selectpdf");
        }

        public String getSelectproductoption() {
            return text("selectproductoption");
        }

        public String getSendotpon() {
            return text("sendotpon");
        }

        public String getSetyouremailpassword() {
            return text("setyouremailpassword");
        }

        public String getSetyourpassword() {
            return text("setyourpassword");
        }

        public String getSharevia() {
            return text("sharevia");
        }

        public String getShippingmethods() {
            return text("shippingmethods");
        }

        public String getSignup() {
            return text("signup");
        }

        public String getSorryproductoutofstock() {
            return text("sorryproductoutofstock");
        }

        public String getSpecialprice() {
            return text("specialprice");
        }

        /**
         * "state" is a different key from "s_State", read by getS_State(), because lookup is
         * case-sensitive.
         */
        public String getState() {
            return text("state");
        }

        public String getStrmaximumorder() {
            return text("strmaximumorder");
        }

        public String getStrminimumordervalue() {
            return text("strminimumordervalue");
        }

        public String getStroff() {
            return text("stroff");
        }

        public String getStrtotal() {
            return text("strtotal");
        }

        public String getSubcategory() {
            return text("subcategory");
        }

        public String getSubmit() {
            return text("submit");
        }

        /**
         * "submit" and "submitcapital" are distinct keys. text() returns the value unchanged, with
         * no case conversion, so any capitalisation must already be in the file.
         */
        public String getSubmitcapital() {
            return text("submitcapital");
        }

        public String getSubscribe() {
            return text("subscribe");
        }

        public String getSubscribefornews() {
            return text("subscribefornews");
        }

        public String getTransactionabort() {
            return text("transactionabort");
        }

        public String getTransactioncancelled() {
            return text("transactioncancelled");
        }

        public String getUnabletoplaceorder() {
            return text("unabletoplaceorder");
        }

        public String getUpccode() {
            return text("upccode");
        }

        public String getUpdate() {
            return text("update");
        }

        public String getUpdateqty() {
            return text("updateqty");
        }

        public String getValidmobilenumber() {
            return text("validmobilenumber");
        }

        /**
         * "version" is read from the language data like any other key; a number stored there, such
         * as 2, comes back as "2".
         */
        public String getVersion() {
            return text("version");
        }

        public String getViewall() {
            return text("viewall");
        }

        public String getViewprice() {
            return text("viewprice");
        }

        public String getWanttoexist() {
            return text("wanttoexist");
        }

        public String getWecantfetchdetail() {
            return text("wecantfetchdetail");
        }

        public String getWelcome() {
            return text("welcome");
        }

        public String getWishlist() {
            return text("wishlist");
        }

        public String getYes() {
            return text("yes");
        }

        public String getYoucannotpurchaseproduct() {
            return text("youcannotpurchaseproduct");
        }

        /**
         * "zipcode", "enterzipcode" and "deliveryzipcode" are three separate keys, each read only
         * by its own getter.
         */
        public String getZipcode() {
            return text("zipcode");
        }
    }
}
