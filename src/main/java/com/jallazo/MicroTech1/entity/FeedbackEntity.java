/*
 * Holds one feedback record as mutable fields that are set and read only through paired accessors,
 * which have no logic of their own. Nearly every value is kept as text, including counts, flags,
 * ids and times. The exceptions are totalPage, an int, and the top and compensate flags, which are
 * booleans. Nothing is validated, converted or defaulted beyond Java's field defaults, so a new
 * instance has null strings, 0 for totalPage and false for both booleans. The code that fills the
 * object decides every value and its format.
 */
package com.jallazo.MicroTech1.entity;

public class FeedbackEntity {
    /**
     * The director and factory deal fields and their two deal times are four independent strings,
     * and nothing here ties a deal to its time or checks that both are set together.
     */
    private String directorDeal;
    private String factoryDeal;
    private String directorDealTime;
    private String factoryDealTime;
    private String id;//ID
    private String brandLarge;//品牌大类
    private String brandSmall;//品牌小类
    private String batchNo;//批号
    private String brand;//规格型号
    private String problemDesc;//问题描述
    private String advice;//问题说明
    private String require;//处理要求
    /**
     * replyNum is a count stored as text, so a value such as "3" must be parsed by whoever reads
     * it, and a null or non-numeric value passes through unchanged.
     */
    private String replyNum;
    private String userId;
    private String directorId;
    private String factoryId;
    private String postMan;//上传人姓名

    /**
     * The zhuanyuan group holds an id, an add time and two idea texts, each set separately, and
     * the class keeps no link between them.
     */
    private String zhuanyuanDuineiIdea;
    private String zhuanyuan;//反馈问题专员ID
    private String zhuanyuanAddTime;
    private String zhuanyuanIdea;

    /**
     * isRead is a String rather than a boolean, so any text is accepted and its meaning rests on
     * the code that writes it.
     */
    private String isRead;
    private String shortName;
    private String agentId;
    /**
     * totalPage travels with each record rather than describing it, and it stays 0 unless set.
     */
    private int totalPage;
    private String dateTime;
    /**
     * Under JavaBeans naming, the accessor pairs isTop/setTop and isCompensate/setCompensate
     * expose these booleans as the properties top and compensate, not isTop and isCompensate. This
     * matters for any tool that maps properties by name.
     */
    private boolean isTop;
    private boolean isCompensate;
    private String advice_factory;
    private String problemTypeId;

    public String getPostMan() {
        return postMan;
    }

    public void setPostMan(String postMan) {
        this.postMan = postMan;
    }

    public boolean isCompensate() {
        return isCompensate;
    }

    public void setCompensate(boolean compensate) {
        isCompensate = compensate;
    }

    public String getZhuanyuanDuineiIdea() {
        return zhuanyuanDuineiIdea;
    }

    public void setZhuanyuanDuineiIdea(String zhuanyuanDuineiIdea) {
        this.zhuanyuanDuineiIdea = zhuanyuanDuineiIdea;
    }

    public String getZhuanyuan() {
        return zhuanyuan;
    }

    public void setZhuanyuan(String zhuanyuan) {
        this.zhuanyuan = zhuanyuan;
    }

    public String getZhuanyuanAddTime() {
        return zhuanyuanAddTime;
    }

    public void setZhuanyuanAddTime(String zhuanyuanAddTime) {
        this.zhuanyuanAddTime = zhuanyuanAddTime;
    }

    public String getZhuanyuanIdea() {
        return zhuanyuanIdea;
    }

    public void setZhuanyuanIdea(String zhuanyuanIdea) {
        this.zhuanyuanIdea = zhuanyuanIdea;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    /**
     * getAdvice_factory and setAdvice_factory keep the underscore, so the bean property is
     * advice_factory, unlike the camel-case names of most other fields.
     */
    public String getAdvice_factory() {
        return advice_factory;
    }

    public void setAdvice_factory(String advice_factory) {
        this.advice_factory = advice_factory;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getBrandLarge() {
        return brandLarge;
    }

    public void setBrandLarge(String brandLarge) {
        this.brandLarge = brandLarge;
    }

    public String getBrandSmall() {
        return brandSmall;
    }

    public void setBrandSmall(String brandSmall) {
        this.brandSmall = brandSmall;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    /**
     * score is declared among the methods but behaves like the other fields: a nullable String
     * with no format rule.
     */
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    /**
     * isTop returns false on a fresh instance, because a boolean field defaults to false when
     * nothing has been set.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDirectorId() {
        return directorId;
    }

    public void setDirectorId(String directorId) {
        this.directorId = directorId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getDirectorDeal() {
        return directorDeal;
    }

    public void setDirectorDeal(String directorDeal) {
        this.directorDeal = directorDeal;
    }

    public String getFactoryDeal() {
        return factoryDeal;
    }

    public void setFactoryDeal(String factoryDeal) {
        this.factoryDeal = factoryDeal;
    }

    public String getDirectorDealTime() {
        return directorDealTime;
    }

    public void setDirectorDealTime(String directorDealTime) {
        this.directorDealTime = directorDealTime;
    }

    public String getFactoryDealTime() {
        return factoryDealTime;
    }

    public void setFactoryDealTime(String factoryDealTime) {
        this.factoryDealTime = factoryDealTime;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * setTotalPage accepts any int, including zero or a negative value, and makes no check.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
