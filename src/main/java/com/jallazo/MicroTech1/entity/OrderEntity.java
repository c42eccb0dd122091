/*
 * Carries one order's data as a flat set of mutable fields with matching get and set methods and
 * no other behaviour. The fields fall into groups: order identity and goods, delivery and receipt,
 * and several people ids. For each of the agent director, agent admin and factory admin there is a
 * separate id, deal result, advice text and deal time, and the lock flags and ogs fields form
 * further groups. All values except totalPage (an int) and isShowDel (a boolean) are Strings
 * stored exactly as given, so a new instance starts with nulls, 0 and false.
 */
package com.jallazo.MicroTech1.entity;

/**
 * Function:   订单实体类
 */
public class OrderEntity {
    /**
     * id and orderNum are independent strings, and nothing here keeps them consistent or unique.
     */
    private String id; //订单ID
    private String orderNum; //订单号
    private String addTime; //订单创建时间
    private String name; //订单名称
    private String batchNo; //批号-工厂、代理商
    private String brand; //品牌 （或服务型号）
    private String brandBig; //品牌大类 （或服务大类）
    private String brandSmall; //品牌小类 （或服务小类）
    /**
     * num is a quantity held as text, so any arithmetic on it, for example together with
     * returnNum, needs the reader to parse it. Null or non-numeric text is stored without
     * complaint.
     */
    private String num; //数量
    /**
     * state and code are separate strings, and setting one never updates the other. Code that
     * changes an order's status has to set both if both are read.
     */
    private String state; //订单状态
    private String content; //订单备注
    private String code; //订单状态代码
    private String addr; //收货地址
    private String remark; //备注
    /**
     * deliverId and expressId have separate accessors, so a value written through one is not
     * visible through the other.
     */
    private String deliverId; //运送公司ID
    private String deliver; //运送公司
    private String deliverNun; //运单号-工厂、代理商
    private String url; //配货单地址-工厂
    private String brandNorms; //品牌规格
    private String expectTime; //预计到达时间
    private String phone; //手机号码
    private String consignee; //收货人
    private String agentName; //代理商名称
    private String isAttention; //是否关注该物品-代理商
    private String isFinish; //是否确认收货-代理商
    private String isRead; //是否已读-代理商、工厂
    /**
     * price is text as well, so no decimal format is enforced, and moneyType is kept apart with
     * nothing linking the two.
     */
    private String price; //单价-工厂
    private String agentId; //代理商ID-工厂
    private String agentStaffId; //业务员ID
    private String agentDirectorId; //代理商主任ID
    private String agentAdminId; //代理商管理员ID
    private String factoryAdminId; //工厂管理员ID
    /**
     * The deal, advice and deal-time values are stored separately for each of the three roles, and
     * no method derives an overall outcome from them. Any rule about which result counts belongs
     * to the code that reads them.
     */
    private String agentDirectorDeal; //代理商主任处理结果
    private String factoryAdminDeal; //工厂管理员处理结果
    private String agentAdminDeal; //代理商管理员处理结果
    private String agentDirectorAdvice; //代理商主任处理意见
    private String factoryAdminAdvice; //工厂管理员处理意见
    private String agentAdminAdvice; //代理商管理员处理意见
    private String agentDirectorDealTime;
    private String factoryAdminDealTime;
    private String agentAdminDealTime;
    private String payType;//付款方式
    private String expressId;//运送公司Id
    private String jingliId;//经理Id
    /**
     * Both lock fields are strings, not booleans, and their accessors keep the underscore, giving
     * the bean properties isLock_second and isLock_first.
     */
    private String isLock_second;//是否锁定二审
    private String isLock_first; //是否锁定一审
    private String returnNum;//退单数量
    private String lianluodanId;//联络单ID
    private String platformId;
    private String shortName;
    /**
     * The ogs fields keep their underscore names in both the fields and the accessors, so mapping
     * by property name uses exact spellings such as ogs_first_admin_id.
     */
    private String ogs_first_admin_id;
    /**
     * The three quota values are independent strings, and no relation between them is checked,
     * such as one quota not exceeding another.
     */
    private String ogs_all_send_quota;
    private String ogs_send_quota;
    private String ogs_expect_send_quota;
    private String ogs_first_admin_deal;
    private String ogs_first_admin_deal_time;
    private String ogs_first_admin_advice;
    /**
     * totalPage is paging data attached to each order object and is 0 until set.
     */
    private int totalPage;
    /**
     * With the accessors isShowDel and setShowDel, JavaBeans naming derives the property showDel
     * from this field, not isShowDel.
     */
    private boolean isShowDel;
    private String return_advice;
    private String moneyType;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getReturn_advice() {
        return return_advice;
    }

    public void setReturn_advice(String return_advice) {
        this.return_advice = return_advice;
    }

    public String getLianluodanId() {
        return lianluodanId;
    }

    public void setLianluodanId(String lianluodanId) {
        this.lianluodanId = lianluodanId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getIsLock_first() {
        return isLock_first;
    }

    public void setIsLock_first(String isLock_first) {
        this.isLock_first = isLock_first;
    }

    public String getIsLock_second() {
        return isLock_second;
    }

    public void setIsLock_second(String isLock_second) {
        this.isLock_second = isLock_second;
    }

    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getJingliId() {
        return jingliId;
    }

    public void setJingliId(String jingliId) {
        this.jingliId = jingliId;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }


    public String getDeliverId() {
        return deliverId;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getBrandNorms() {
        return brandNorms;
    }

    public void setBrandNorms(String brandNorms) {
        this.brandNorms = brandNorms;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOgs_all_send_quota() {
        return ogs_all_send_quota;
    }

    public void setOgs_all_send_quota(String ogs_all_send_quota) {
        this.ogs_all_send_quota = ogs_all_send_quota;
    }

    public String getOgs_send_quota() {
        return ogs_send_quota;
    }

    public void setOgs_send_quota(String ogs_send_quota) {
        this.ogs_send_quota = ogs_send_quota;
    }

    public String getOgs_expect_send_quota() {
        return ogs_expect_send_quota;
    }

    public void setOgs_expect_send_quota(String ogs_expect_send_quota) {
        this.ogs_expect_send_quota = ogs_expect_send_quota;
    }

    public String getOgs_first_admin_id() {
        return ogs_first_admin_id;
    }

    public void setOgs_first_admin_id(String ogs_first_admin_id) {
        this.ogs_first_admin_id = ogs_first_admin_id;
    }

    public String getOgs_first_admin_deal() {
        return ogs_first_admin_deal;
    }

    public void setOgs_first_admin_deal(String ogs_first_admin_deal) {
        this.ogs_first_admin_deal = ogs_first_admin_deal;
    }

    public String getOgs_first_admin_deal_time() {
        return ogs_first_admin_deal_time;
    }

    public void setOgs_first_admin_deal_time(String ogs_first_admin_deal_time) {
        this.ogs_first_admin_deal_time = ogs_first_admin_deal_time;
    }

    public String getOgs_first_admin_advice() {
        return ogs_first_admin_advice;
    }

    public void setOgs_first_admin_advice(String ogs_first_admin_advice) {
        this.ogs_first_admin_advice = ogs_first_admin_advice;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public String getAgentStaffId() {
        return agentStaffId;
    }

    public void setAgentStaffId(String agentStaffId) {
        this.agentStaffId = agentStaffId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * setPrice stores the text as given, with no trimming and no numeric check.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getAgentDirectorId() {
        return agentDirectorId;
    }

    public void setAgentDirectorId(String agentDirectorId) {
        this.agentDirectorId = agentDirectorId;
    }

    public String getAgentAdminId() {
        return agentAdminId;
    }

    public void setAgentAdminId(String agentAdminId) {
        this.agentAdminId = agentAdminId;
    }

    public String getFactoryAdminId() {
        return factoryAdminId;
    }

    public void setFactoryAdminId(String factoryAdminId) {
        this.factoryAdminId = factoryAdminId;
    }

    public String getAgentDirectorDeal() {
        return agentDirectorDeal;
    }

    public void setAgentDirectorDeal(String agentDirectorDeal) {
        this.agentDirectorDeal = agentDirectorDeal;
    }

    public String getAgentAdminDeal() {
        return agentAdminDeal;
    }

    public void setAgentAdminDeal(String agentAdminDeal) {
        this.agentAdminDeal = agentAdminDeal;
    }

    public String getFactoryAdminDeal() {
        return factoryAdminDeal;
    }

    public void setFactoryAdminDeal(String factoryAdminDeal) {
        this.factoryAdminDeal = factoryAdminDeal;
    }

    public String getAgentDirectorAdvice() {
        return agentDirectorAdvice;
    }

    public void setAgentDirectorAdvice(String agentDirectorAdvice) {
        this.agentDirectorAdvice = agentDirectorAdvice;
    }

    public String getAgentAdminAdvice() {
        return agentAdminAdvice;
    }

    public void setAgentAdminAdvice(String agentAdminAdvice) {
        this.agentAdminAdvice = agentAdminAdvice;
    }

    public String getFactoryAdminAdvice() {
        return factoryAdminAdvice;
    }

    public void setFactoryAdminAdvice(String factoryAdminAdvice) {
        this.factoryAdminAdvice = factoryAdminAdvice;
    }

    public String getAgentDirectorDealTime() {
        return agentDirectorDealTime;
    }

    public void setAgentDirectorDealTime(String agentDirectorDealTime) {
        this.agentDirectorDealTime = agentDirectorDealTime;
    }

    public String getAgentAdminDealTime() {
        return agentAdminDealTime;
    }

    public void setAgentAdminDealTime(String agentAdminDealTime) {
        this.agentAdminDealTime = agentAdminDealTime;
    }

    public String getFactoryAdminDealTime() {
        return factoryAdminDealTime;
    }

    public void setFactoryAdminDealTime(String factoryAdminDealTime) {
        this.factoryAdminDealTime = factoryAdminDealTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }


    /**
     * content is free text with no length limit here, and it is separate from remark; each is read
     * back only through its own getter.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getDeliver() {
        return deliver;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public String getDeliverNun() {
        return deliverNun;
    }

    public void setDeliverNun(String deliverNun) {
        this.deliverNun = deliverNun;
    }


    /**
     * url is stored as plain text, and nothing here checks that it is well formed.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * getCode returns whatever was last set, or null; it is not computed from state.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandBig() {
        return brandBig;
    }

    public void setBrandBig(String brandBig) {
        this.brandBig = brandBig;
    }

    public String getBrandSmall() {
        return brandSmall;
    }

    public void setBrandSmall(String brandSmall) {
        this.brandSmall = brandSmall;
    }

    /**
     * getNum returns the raw text. Quantities should be parsed before they are compared, because
     * string order puts "10" before "9".
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * getId returns null until setId has been called, so a newly built order has no id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
