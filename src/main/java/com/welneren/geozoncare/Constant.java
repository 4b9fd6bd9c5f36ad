/*
 * Holds shared constants: preference keys for the logged-in user and the selected device,
 * login-type codes, pull-to-refresh frame lists, weekday labels and server result codes. Several
 * strings are read from resources through Utils.getApp() when the class first loads. They
 * therefore depend on the Utils setup done in App.onCreate, and they keep the language active at
 * that moment. MapType and deviceListModel are mutable statics shared across the app.
 */
package com.welneren.geozoncare;

import com.welneren.geozoncare.model.DeviceListModel;
import com.xiaochao.lcrapiddeveloplibrary.utils.Utils;

/*
 * @Description: 常量
 */
public class Constant {

    public static final String APPKEY = "YOUR_APP_KEY";
    public static final String APPID = "YOUR_APP_ID";
    /**
     * Not final, so any code can change it at runtime; it is separate from the numeric MapType
     * preference that App stores.
     */
    public static String MapType="google";
    /**
     * One shared, non-final instance, created when the class loads.
     */
    public static DeviceListModel deviceListModel = new DeviceListModel();
    /**   公共NetWork报错提示   **/
    public static String ERROR_TITLE = Utils.getApp().getString(R.string.App_Tips_NetWorkFailed);
    /**
     * Title, body and button text for the network-failure state; the _ADD set below uses the
     * resources named for binding and adding a device.
     */
    public static String ERROR_CONTEXT = Utils.getApp().getString(R.string.App_Tips_CheckNetWork);
    public static String ERROR_BUTTON = Utils.getApp().getString(R.string.App_ReRefres);
    public static String ERROR_TITLE_ADD = Utils.getApp().getString(R.string.App_NoBinding);
    public static String ERROR_CONTEXT_ADD = Utils.getApp().getString(R.string.HealthVC_PlaceAdd);
    public static String ERROR_BUTTON_ADD = Utils.getApp().getString(R.string.DeviceListVC_AddDevice);
    /**
     * Both empty-state fields load the same App_NoData string.
     */
    public static String EMPTY_TITLE = Utils.getApp().getString(R.string.App_NoData);
    public static String EMPTY_CONTEXT = Utils.getApp().getString(R.string.App_NoData);
    /**
     * 下拉刷新的动画
     */
    public static int[] pullAnimSrcs = new int[]{R.mipmap.lfw_pull01, R.mipmap.lfw_pull02,
            R.mipmap.lfw_pull03, R.mipmap.lfw_pull04, R.mipmap.lfw_pull05};
    /**
     * Frame lists for the refresh animation: five frames while pulling and eight while refreshing.
     */
    public static int[] refreshAnimSrcs = new int[]{R.mipmap.lfw_refreshing01,
            R.mipmap.lfw_refreshing02, R.mipmap.lfw_refreshing03,
            R.mipmap.lfw_refreshing04, R.mipmap.lfw_refreshing05,
            R.mipmap.lfw_refreshing06, R.mipmap.lfw_refreshing07,
            R.mipmap.lfw_refreshing08};
    /**
     * Seven labels from Monday to Sunday, so index 0 is Monday and index 6 is Sunday; the array
     * reference is final, but its elements can still be reassigned.
     */
    public static final String[] WEEK_SINGLE_TWO = {
            Utils.getApp().getString(R.string.App_tips_Monday),
            Utils.getApp().getString(R.string.App_tips_Thuesday),
            Utils.getApp().getString(R.string.App_tips_Wensday),
            Utils.getApp().getString(R.string.App_tips_Thursday),
            Utils.getApp().getString(R.string.App_tips_Friday),
            Utils.getApp().getString(R.string.App_tips_Saturday),
            Utils.getApp().getString(R.string.App_tips_Sunday)
    };

    /*
      广播类型
    */
    /**
     * 通知语音服务结束
     */
    public static final String NoticeVoiceService_End = "NoticeVoiceService_End";

    /*
      登录类型
     */
    public static final Integer LoginType_User = 0;
    /**
     * Login types are boxed Integer values. Comparing one with == against an int, as App.setPush
     * does, unboxes and compares values. Comparing two Integer objects with == would compare
     * references instead.
     */
    public static final Integer LoginType_Device = 1;
    /**
     * No constant uses 2, so Doctor is 3.
     */
    public static final Integer LoginType_Doctor = 3;

    /*
      通用用户
     */
    public static class User {
        /*
          登录信息
         */
        //app下载地址
        public static final String AppDownloadURL = "AppDownloadURL";
        //登录的userid
        public static final String UserId = "UserId";
        //登录的用户名
        public static final String LoginName = "LoginName";
        //登录的用户邮箱名
        public static final String UserEmail = "UserEmail";
        //登录的访问令牌
        public static final String Access_Token = "Access_Token";
        //登录类型
        public static final String LoginType = "LoginType";
        //登录用户的时区
        public static final String TimeZone = "TimeZone";
        //登录用户头像
        public static final String UserHeadImage = "UserHeadImage";
        //登录用户的设备个数
        public static final String DeviceCount = "DeviceCount";

        /*
          用户本人信息
         */
        //当前登录用户名称
        public static final String UserName = "UserName";
        //融云登录Token
        public static final String Rong_Yun_Token = "Rong_Yun_Token";
        //融云用户的ID
        public static final String Rong_Yun_Id = "Rong_Yun_Id";
    }

    /*
      设备
     */
    public static class Device {
        //设备ID
        public static final String DeviceID = "Id";
        //设备名称
        public static final String Name = "Name";
        //卡号
        public static final String SIM = "Sim";
        //设备IMEI码
        public static final String IMEI = "SerialNumber";
        //设备类型
        public static final String Type = "Type";
        //设备类型说明
        public static final String TypeValue = "TypeValue";
        //设备厂家
        public static final String HomeFx = "HomeFx";
        //设备电量
        public static final String Battery = "Battery";
        //设备状态
        public static final String Status = "Status";
        //设备的最新定位经度
        public static final String Longitude = "Longitude";
        //设备的最新定位纬度
        public static final String Latitude = "Latitude";
        //设备定位类型
        public static final String PositionType = "PositionType";
        //设备的参数类型 GPS,星历,单片机数据等
        public static final String DeviceParams = "DeviceParams";
        //定位器助记名称
        public static final String NickName = "NickName";
        //设备个数
        public static final String DeviceCount = "DeviceCount";
        //当前设备头像
        public static final String DeviceHeadImage = "Avatar";
        //主手机号码
        public static final String MainPhone = "MainPhone";
        //设备是否监护有效
        public static final String IsMonitor = "IsMonitor";
        //设备是否分享
        public static final String IsShared = "IsShared";
        //设备是否分享需要切换设备
        public static final String IsNeedSwitch = "IsNeedSwitch";

        /*
          适配器索引位置
         */
        public static final String SelectorPosition = "position";
    }

    /**
     * Preference keys for app-level flags, such as the push registration id.
     */
    public static class SPString {
        public static final String JPUSH_REGISTRATION_ID = "JPUSH_REGISTRATION_ID";
        public static final String First_App="FirstApp";
    }






    /*
    ################################################################
            错误提示|消息提示码
    ################################################################
    */

    //——————————————————————————————————————————————0~500 公共错误
    public static final int State_0 = 0;

    /************************
            默认错误码
     ************************/
    //--------------------------------------------------------------- 5~10 json解析出错
    public static final int State_5 = 5;
    /**
     * State_5 to State_10 form the json-parse range; 8 and 9 have no constant.
     */
    public static final int State_6 = 6;
    public static final int State_7 = 7;
    public static final int State_10 = 10;
    //--------------------------------------------------------------- 100 操作没有修改项 | 当前正在进行该操作
    //如果没有修改是不必要进行保存的操作等
    public static final int State_100 = 100;
    //----------------------------------------------------------------


    /************************
            车辆列表
     ************************/
    public static final int State_1000 = 1000;          //车辆类型
    /**
     * Codes are grouped in blocks of thousands and hundreds per feature, as the banners show, and
     * a meaning can repeat: 1002, 1103 and 1800 all mean an invalid input value.
     */
    public static final int State_1001 = 1001;          //车辆类型规则
    public static final int State_1002 = 1002;          //输入值不合法
    public static final int State_1003 = 1003;          //该卡号已绑定设备
    public static final int State_1004 = 1004;          //该手机号已存在,不能重复添加
    public static final int State_1005 = 1005;          //该手机号不存在
    //----------------
    public static final int State_1100 = 1100;          //设置电子栅栏核心点
    public static final int State_1101 = 1101;          //最大限制200位
    public static final int State_1102 = 1102;          //系统节点点数错误，请核对后再查看
    public static final int State_1103 = 1103;          //输入值不合法
    public static final int State_1105 = 1105;          //半径约束错误
    public static final int State_1106 = 1106;          //速度约束错误
    /**
     * 1107, 1200, 1500 and 1803 all mean the device does not exist in different features, so a
     * code can be read only together with the feature that returned it.
     */
    public static final int State_1107 = 1107;          //设备不存在
    //----------------点名
    public static final int State_1200 = 1200;          //设备不存在
    //----------------圆形电子围栏
    public static final int State_1300 = 1300;          //该围栏不存在
    //----------------设备头像
    public static final int State_1500 = 1500;          //设备不存在
    public static final int State_1501 = 1501;          //未上报底层，请稍后重试
    //----------------设置紧急号码
    public static final int State_1700 = 1700;          //手机号格式错误,请重新输入
    public static final int State_1702 = 1702;          //请不要为111开头
    //----------------分享设备
    public static final int State_1800 = 1800;          //输入值不合法
    public static final int State_1801 = 1801;          //该接收用户不存在
    public static final int State_1802 = 1802;          //分享的用户已拥有此设备
    public static final int State_1803 = 1803;          //设备不存在
    //_________________


    /************************
            设置个人资料
     ************************/
    public static final int State_2001 = 2001;//输入值不合法

    /************************
            添加车辆
     ************************/
    public static final int State_2002 = 2002;//DeviceType is Error

    /************************
            设置车辆电子围栏
     ************************/
    public static final int State_3700 = 3700;//请选择正确的日期
    /**
     * Sections are not in numeric order; the chat code 2200 is declared last.
     */
    public static final int State_3701 = 3701;//首次设置不能关闭
    /************************
            设置车辆管理设备
     ************************/
    public static final int State_3800 = 3800;//输入值不合法

    /************************
            设置车辆所属车辆类型
     ************************/
    public static final int State_3900 = 3900;//该车牌号已存在

    /************************
            设置车辆温湿度类型参考
     ************************/
    public static final int State_4000 = 4000;// 设置过于频繁，请稍后在设置

    /************************
            获取运动数据
     ************************/
    public static final int State_5000 = 5000;// 约束错误

    /************************
            获取守候超时手机
     ************************/
    public static final int State_6000 = 6000;// 无效的设备

    /************************
            聊天
     ************************/
    public static final int State_2200 = 2200;// YunTokenError

}
