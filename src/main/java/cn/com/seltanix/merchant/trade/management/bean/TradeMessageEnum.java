/*
 * Lists message categories as code and display-name pairs, and lookups by code fall back to ALL.
 */
package cn.com.seltanix.merchant.trade.management.bean;

public enum TradeMessageEnum {
    /**
     * ALL carries the empty code, so a lookup with "" finds it.
     */
    ALL("","行业消息"),
    NewProductRecommendation("type-new-arrivals","新品推荐"),
    MarketingPolicy("type-marketing-policy","营销政策"),
    MarketingActivities("type-marketing-activity","营销活动"),
    LawsRegulations("type-law-regulations","法律法规"),
    IllegalBulletin("type-illegal-notification","违法通报"),
    OrderRemind("type-order-reminder","订货提醒"),
    Advertising("type-advertisement","广告");

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    TradeMessageEnum(String code,String name){
        this.code = code;
        this.name = name;
    }

    /**
     * A null or unknown code matches no constant, because every constant's code is non-null, and
     * the method then returns the same text as ALL's name.
     */
    public static String getNameByCode(String code){
        for (TradeMessageEnum tme : values()) {
            if(tme.code.equals(code)){
                return tme.name;
            }
        }
        return "行业消息";
    }

    /**
     * Runs the same scan as getNameByCode but returns the constant, so it never returns null.
     */
    public static TradeMessageEnum getEnumByCode(String code){
        for (TradeMessageEnum tme : values()) {
            if(tme.code.equals(code)){
                return tme;
            }
        }
       return ALL;
    }

}
