/*
 * Holds app-wide constants: timing, paging and filter values, storage paths, server base
 * addresses, and integer codes grouped into nested interfaces. Those interfaces serve only as
 * namespaces; their fields are implicitly public static final, so callers write forms like
 * Constant.HTTP_TYPE.LOGIN. Most values are compile-time constants and are copied into the classes
 * that use them. The paths and server addresses are instead computed at runtime, when their class
 * first initializes.
 */
package com.jallazo.MicroTech1.commen;

import android.os.Environment;

/**
 * 基础配置
 */
public class Constant {
    public static final String PACKEGNAME = "com.jallazo.MicroTech1";
    /**
     * 5 * 60 * 1000 evaluates to 300000, which is five minutes if read as milliseconds; the
     * product fits easily in an int.
     */
    public static final int CLICK_TIME = 5 * 60 * 1000;
    public static final int PAGESIZE = 10;
    public static final int FILTER_0 = 0;
    public static final int FILTER_1 = 1;
    /**
     * Evaluated once, when Constant initializes: the File returned by Environment is turned into
     * its path string and "/microTech" is appended, so a later change of storage root is not seen.
     */
    public static final String PATH = Environment.getExternalStorageDirectory() + "/microTech";
    /**
     * Built from PATH, which works because PATH is declared above it and static fields initialize
     * in source order; moving this line above PATH would see a null PATH and produce a
     * "null/microTechFile" string.
     */
    public static final String FILEPATH = Constant.PATH + "/microTechFile";

    /**
     * 视图刷新
     */
    public interface VIEW_REFRESH {
        int MSG_SEND_REQUEST = 10;
        int MSG_REQ_FAIL = 11;
        int MSG_REQ_TIMEOUT = 12;
        int NETWORK_STOP = 13;
        int NETWORK_START = 14;
    }

    /**
     * handler消息类型
     */
    public interface PAGE_CHANGED {
        /**
         * Values run from 101 to 111 with 105 unused.
         */
        int SHARE = 101;
        int HINT = 102;
        int SHOW = 103;
        int EXIT = 104;
        int SLIDING = 106;
        int SLIDING2 = 107;
        int GET_NEW_MSG = 108;//获取新消息
        int SLIDE_LEFT = 109;//向左滑动
        int SLIDE_RIGHT = 110;//向右滑动
        int EXPRESS_INFO = 111;//获取物流信息
    }

    /**
     * 基础url
     */
    public interface HTTP_URL {
        /**
         * Reads the system property "microtech1.server" and falls back to the built-in base, then
         * appends "api"; the base must end with a slash, or "api" is glued onto the last path
         * segment. Because this is not a compile-time constant, it is read at runtime rather than
         * copied into callers.
         */
        String INTERFACE = System.getProperty("microtech1.server", "http://api.example:66/") + "api";
        /**
         * Uses the same property and fallback but without the "api" suffix, so image paths resolve
         * against the server root.
         */
        String IMG = System.getProperty("microtech1.server", "http://api.example:66/");
    }

    /*http请求类型*/
    public interface HTTP_TYPE {
        /**
         * Codes are grouped by thousands per feature area, and every value in this interface is
         * distinct. The declaration order is not numeric, so check the whole list before adding a
         * code.
         */
        int UPDATE = 7000;
        int SYNC = 7001;
        int DEP = 7002;
        int POS = 7003;
        int BRAND = 7004;
        int BRAND_BIG = 7005;
        int BRAND_SMALL = 7006;
        int WORK_TYPE = 7007;
        int WORK_DETAIL = 7008;
        /**
         * 1002 lies between the two login codes 1001 and 1003.
         */
        int CHANGE = 1002;//修改配置
        int LOGIN = 1001;//登陆
        int LOGIN_BY_VISITOR = 1003;//登陆（游客）

        int NOTIC_LIST = 2001;//消息列表
        int NOTIC_READ = 2002;//消息阅读
        int KNOWLEDGE_TYPE_GG = 2005;//公告知识分类列表
        int KNOWLEDGE_LIST_GG = 2006;//公告知识列表
        int KNOWLEDGE_LIST_SY = 2007;//私有知识列表
        int KNOWLEDGE_DETAIL_GG = 2008;//公告知识详细
        int KNOWLEDGE_DETAIL_SY = 2009;//私有知识详细
        int KNOWLEDGE_DEL_SY = 2010;//删除私有知识
        int NOTIC_TYPE_LIST = 2011;//消息类型列表

        int ORDER_LIST_BY_STAFF = 4007;//产品订单列表(员工）
        int ORDER_LIST_BY_FACTORY = 4008;//产品订单列表(厂家）
        int ORDER_LIST_BY_DIRECTOR = 4009;//产品订单列表(经理）
        int ORDER_ADD = 4010;//添加订单
        int ORDER_DEL = 4011;//删除订单
        int ORDER_MODIFY_BY_STAFF = 4012;//修改订单(员工）
        int ORDER_MODIFY_BY_DIRECTOR = 4013;//修改订单(经理）
        int ORDER_READ_BY_STAFF = 4014;//读取订单(员工）
        int ORDER_READ_BY_DIRECTOR = 4015;//读取订单(经理）
        int ORDER_READ_BY_FACTORY = 4016;//读取订单(厂家）
        int KUCUN_LIST_BY_AGENT = 4017;//库存列表(经销商）
        int KUCUN_LIST_BY_FACTORY = 4030;//库存列表(厂家）
        int ORDER_LIST_LOG = 4018;//订单日志列表
        int ORDER_LIST_BY_STAFF_TUI = 4019;//退货单列表(员工）
        int ORDER_LIST_BY_FACTORY_TUI = 4020;//退货单列表(厂家）
        int ORDER_LIST_BY_DIRECTOR_TUI = 4021;//退货单列表(经理）
        int ORDER_ADD_TUI = 4022;//退货单添加
        int ORDER_DEL_TUI = 4023;//退货单删除
        int ORDER_MODIFY_BY_STAFF_TUI = 4024;//退货单修改(员工）
        int ORDER_MODIFY_BY_DIRECTOR_TUI = 4025;//退货单修改(经理）
        int ORDER_READ_BY_STAFF_TUI = 4026;//退货单读取（员工）
        int ORDER_READ_BY_DIRECTOR_TUI = 4027;//退货单读取（经理）
        int ORDER_READ_BY_FACTORY_TUI = 4028;//退货单读取（厂家）
        int ORDER_EXPRESS_LIST = 4029;//物流类型列表
        /**
         * The 4001 to 4006 goods and address codes are declared after the order codes 4007 to
         * 4030.
         */
        int GOODS_LIST_BY_STAFF = 4001;//产品列表(员工）
        int GOODS_LIST_BY_FACTORY = 4002;//产品列表(厂家）
        int ADDRESS_ADD = 4003;//地址添加
        int ADDRESS_LIST = 4004;//地址列表
        int ADDRESS_MODIFY = 4005;//地址修改
        int ADDRESS_DEL = 4006;//地址删除
        int GOODS_LIST = 9002;//商品列表
        int GOODS_LIST_FOR_ATTENTION = 4032;//产品列表(关注）
        int ATTENTION = 4033;//关注
        int STATISTICS_FOR_ORDER_BY_STAFF = 4034;//订单统计(员工)
        int STATISTICS_FOR_ORDER_BY_FACTORY = 4035;//订单统计(厂家)
        int STATISTICS_FOR_GOODS_BY_STAFF = 4036;//产品统计（员工）
        int STATISTICS_FOR_GOODS_BY_FACTORY = 4037;//产品统计（厂家）
        int KUAIDI_LIST = 4038;//快递列表
        int ORDER_ADDRESS_BY_FACTORY = 4031;//取货地址查询(厂家）
        int FEEDBACK = 3001;//反馈
        int FEEDBACK_PROBLEM_TYPE = 3002;//获取问题列表
        int SEND_IMG = 3003;//上传图片(通用)
        int FEEDBACK_ADD = 3004;//添加反馈（员工）
        int FEEDBACK_LIST_BY_STAFF = 3005;//获取反馈列表（员工）
        int FEEDBACK_DETAIL_BY_STAFF = 3006;//获取反馈详情（员工）
        int FEEDBACK_MODIFY_BY_STAFF = 3007;//反馈回复（员工）
        int FEEDBACK_DEL_BY_STAFF = 3008;//反馈删除（员工）
        int FEEDBACK_LIST_BY_DIRECTOR = 3011;//获取处理列表（经理）
        int FEEDBACK_DETAIL_BY_DIRECTOR = 3010;//获取问题详情列表（经理）
        int FEEDBACK_COMMENT_LIST = 3009;//获取问题处理列表
        int FEEDBACK_COMMENT_ADD = 3015;//问题回复（员工）
        int FEEDBACK_LIST_BY_FACTORY = 3012;//获取处理列表（厂家）
        int FEEDBACK_DETAIL_BY_FACTORY = 3013;//获取问题详情列表（厂家）
        int FEEDBACK_ADD_BY_FACTORY = 3016;//经销商确认(厂家）
        int FEEDBACK_MODIFY_BY_DIRECTOR = 3014;//(问题处理)
        int FEEDBACK_LIST_BY_FACTORY_INTER = 3017;//获取问题处理列表（外网）
        int FEEDBACK_MODIFY_BY_FACTORY = 3018;//经销商复核(厂家）
        int LIANLUO_TYPE = 5001;//联络类型列表
        int LIANLUO_CREATE_BY_STAFF = 5002;//创建联络单(员工）
        int LIANLUO_LIST_BY_STAFF = 5003;//联络列表（员工）
        int LIANLUO_LIST_BY_DIRECTOR = 5004;//联络列表（经理）
        int LIANLUO_LIST_BY_FACTORY = 5005;//联络列表（厂家）
        int LIANLUO_READ = 5006;//联络单阅读（员工/经理/厂家）
        int LIANLUO_MODIFY_BY_STAFF = 5007;//联络单修改（员工）
        int LIANLUO_MODIFY_BY_DIRECTOR = 5008;//联络单修改（经理）
        int LIANLUO_MODIFY_BY_FACTORY = 5009;//联络单修改（厂家）
        int LIANLUO_DEL = 5010;//联络删除
        int LIANLUODAN_LIST = 9001;//联络单列表（不分权限）

        /*财务报销*/
        int CAIGOU_DATA = 8001;//采购资料
        int ZHIDAN_LIST = 8002;//制单记录列表
        int ZHIDAN_MODIFY = 8006;//制单修改
        int LOCK_BY_FIRST = 8005;//领取一次
        int SHENDAN_LIST = 8007;//审单列表
        int SHENDAN_MODIFY = 8009;//审单修改
        int LOCK_BY_SECOND = 8008;//领取两次
        int READ = 8004;//审单详情
        int SHENDAN_END = 8010;//审单完成

        /*基础数据*/
        int CITY = 7010;//经销商所在市列表
        int PROVINCE = 7009;//经销商所在省列表
        int COUNTRY = 7011;//经销商所在国家列表
        int BUSINESS_OBJ = 7012;//经销商（业务对象）
        int FINANCE_LARGE = 7013;//付款明细大类
        int FINANCE_SMALL = 7014;//付款明细小类
        int RELATION = 7015;//客户关系
        int BRAND_NORMS = 7016;//品牌分口径
        int BRAND_NORMS_CONTRACT = 7017;//品牌分口径合同
        int AGENT = 7018;//经销商
        int GET_AGENT_INFO_BY_PROVINCEID = 8003;//获取经销商基本信息

        /**
         * 6001 is the only code in the 6000 range.
         */
        int CONTACTS_LIST = 6001;//联系人列表
    }
}
