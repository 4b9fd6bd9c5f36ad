package com.welneren.geozoncare.net;

import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.CallLogListModel;
import com.welneren.geozoncare.model.CheckDeviceResultModel;
import com.welneren.geozoncare.model.CheckVersionReturnModel;
import com.welneren.geozoncare.model.CommandListReturnModel;
import com.welneren.geozoncare.model.DeviceInformationReturnModel;
import com.welneren.geozoncare.model.DeviceListModel;
import com.welneren.geozoncare.model.ExceptionMessageListModel;
import com.welneren.geozoncare.model.GeofenceListModel;
import com.welneren.geozoncare.model.HealthDayStepModel;
import com.welneren.geozoncare.model.HealthInfoModle;
import com.welneren.geozoncare.model.HealthSleepModel;
import com.welneren.geozoncare.model.HealthStepModel;
import com.welneren.geozoncare.model.HeartrateAndBloodModel;
import com.welneren.geozoncare.model.HistoryListModel;
import com.welneren.geozoncare.model.HomeChatModel;
import com.welneren.geozoncare.model.LanguageTimeZoneModel;
import com.welneren.geozoncare.model.LoginUserInfoModel;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.model.PhotoGroupListModel;
import com.welneren.geozoncare.model.QueryVersionModel;
import com.welneren.geozoncare.model.RegisterReturnModel;
import com.welneren.geozoncare.model.RequestListReturnModel;
import com.welneren.geozoncare.model.ReturnSavePushSettingModel;
import com.welneren.geozoncare.model.ShareListModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.model.UserInfoReturnModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 请求接口
 */
public interface GankService {
    //登陆
    @POST("User/Login")
    Observable<LoginUserInfoModel> login(@Body RequestBody requestModel);

    //注册
    @POST("User/RegisterNoSmsCode")
    Observable<RegisterReturnModel> register(@Body RequestBody requestModel);

    //忘记密码
    @POST("User/ChangePasswordNeedSMSCode")
    Observable<StateModel> forgotPwd(@Body RequestBody requestModel);

    //修改密码
    @POST("User/ChangePassword")
    Observable<StateModel> changePassword(@Header("Token") String token, @Body RequestBody requestModel);

    //通过邮箱验证码修改登录密码
    @POST("User/ChangePasswordNeedEmailCode")
    Observable<StateModel> changePasswordNeedEmailCode(@Body RequestBody requestModel);

    //检测版本
    @POST("AppInfo/CheckVersion")
    Observable<CheckVersionReturnModel> checkVersion(@Header("Token") String token, @Body RequestBody requestModel);

    //邮箱注册
    @POST("User/RegisterEmail")
    Observable<StateModel> registerEmail(@Body RequestBody requestModel);

    //修改个人信息
    @POST("User/EditUserInfo")
    Observable<StateModel> saveUserInfo(@Header("Token") String token, @Body RequestBody requestModel);

    //绑定设备
    @POST("Device/AddDeviceAndUserGroup")
    Observable<StateModel> addDevice(@Header("Token") String token, @Body RequestBody requestModel);

    //获取个人信息
    @POST("User/UserInfo")
    Observable<UserInfoReturnModel> getUserInfo(@Header("Token") String token, @Body RequestBody requestModel);

    //发送邮箱验证码
    @POST("User/SendCodeForEmail")
    Observable<StateModel> sendCodeForEmail(@Body RequestBody requestModel);

    //警报例外列表
    @POST("ExceptionMessage/ExcdeptionListWhitoutCode")
    Observable<ExceptionMessageListModel> getAlertExceptionList(@Header("Token") String token, @Body RequestBody requestModel);

    //删除警报消息
    @POST("AuthShare/DelMessage")
    Observable<StateModel> delAlertException(@Header("Token") String token, @Body RequestBody requestModel);

    //获取分享列表
    @POST("AuthShare/ShareList")
    Observable<ShareListModel> getShareList(@Header("Token") String token, @Body RequestBody requestModel);

    //移除分享
    @POST("AuthShare/RemoveShare")
    Observable<StateModel> unBindDevice(@Header("Token") String token, @Body RequestBody requestModel);

    //保存亲属关系名称
    @POST("AuthShare/UpdateRelationName")
    Observable<StateModel> updateRelationName(@Header("Token") String token, @Body RequestBody requestModel);


    //赠送设备
    @POST("User/ChangeMasterUser")
    Observable<StateModel> changeMasterUser(@Header("Token") String token, @Body RequestBody requestModel);

    //申请列表
    @POST("AuthShare/RequestList")
    Observable<RequestListReturnModel> requestList(@Header("Token") String token, @Body RequestBody requestModel);

    //同意或拒绝申请
    @POST("AuthShare/Process")
    Observable<StateModel> process(@Header("Token") String token, @Body RequestBody requestModel);

    //获取设备列表
    @POST("Device/PersonDeviceList")
    Observable<DeviceListModel> personDeviceList(@Header("Token") String token, @Body RequestBody requestModel);

    //获取单个位置经纬度
    @POST("Device/PersonTracking")
    Observable<PersonTrackingModel> personTriking(@Header("Token") String token, @Body RequestBody requestModel);

    //获取地址
    @POST("Location/Address")
    Observable<AddressModel> address(@Header("Token") String token, @Body RequestBody requestModel);

    //获取足迹
    @POST("Location/History")
    Observable<HistoryListModel> getHistory(@Header("Token") String token, @Body RequestBody requestModel);

    //查询版本
    @POST("User/QueryVersion")
    Observable<QueryVersionModel> queryVersion(@Header("Token") String token, @Body RequestBody requestModel);

    //创建围栏
    @POST("Geofence/CreateGeofence")
    Observable<StateModel> createGeofence(@Header("Token") String token, @Body RequestBody requestModel);

    //编辑围栏
    @POST("Geofence/EditGeofence")
    Observable<StateModel> editGeofence(@Header("Token") String token, @Body RequestBody requestModel);

    //删除围栏
    @POST("Geofence/DeleteGeofence")
    Observable<StateModel> deleteGeofence(@Header("Token") String token, @Body RequestBody requestModel);

    //获取围栏列表
    @POST("Geofence/GeofenceList")
    Observable<GeofenceListModel> getGeofenceList(@Header("Token") String token, @Body RequestBody requestModel);

    //激活设备
    @POST("Trunk/ActivationTrunk")
    Observable<StateModel> activationTrunk(@Header("Token") String token, @Body RequestBody requestModel);

    //设置围栏开关
    @POST("Geofence/ChangeFenceStatus")
    Observable<StateModel> geofenceSwitch(@Header("Token") String token, @Body RequestBody requestModel);

    //日志
    @POST("AppRemoteLog/Upload")
    Call<String> uploadLog(@Body RequestBody requestModel);

    //推送设置

    /**
     * 保存推送设置
     *
     * @param token
     * @param requestModel
     * @return
     */
    @POST("Push/SavePushSetting")
    Observable<StateModel> savePushSetting(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 获取推送设置
     *
     * @param token
     * @param requestModel
     * @return
     */
    @POST("Push/GetPushSetting")
    Observable<ReturnSavePushSettingModel> getPushSetting(@Header("Token") String token, @Body RequestBody requestModel);


    /**
     * 心率血压接口
     *
     * @param token        请求头加入"Token":token的格式
     * @param requestModel 请求参数
     */

    @POST("Health/GetHealthByType")
    Observable<HeartrateAndBloodModel> getHealthByType(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 睡眠接口
     *
     * @param token        请求头加入"Token":token的格式
     * @param requestModel 请求参数
     */

    @POST("Health/GetHealth")
    Observable<HealthSleepModel> getHealthSleep(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 步数接口
     *
     * @param token        请求头加入"Token":token的格式
     * @param requestModel 请求参数
     */

    @POST("Health/GetStepsForDay")
    Observable<HealthStepModel> getStepsForDay(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 小时步数接口
     *
     * @param token        请求头加入"Token":token的格式
     * @param requestModel 请求参数
     */

    @POST("Health/GetStepsForHour")
    Observable<HealthDayStepModel> getStepsForHour(@Header("Token") String token, @Body RequestBody requestModel);


    /**
     * 获取健康数据最后一组数据
     */

    @POST("Device/HealthInfo")
    Observable<HealthInfoModle> healthInfo(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 清空聊天记录
     */

    @POST("Files/DelFileAllByImei")
    Observable<StateModel> clearChatLog(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 删除聊天记录
     */
    @POST("Files/DeleteFileByIds")
    Observable<StateModel> deleteFileByIds(@Header("Token") String token, @Body RequestBody requestModel);


    /**
     * 获取语言与时区
     */
    @POST("DataList/LanguageZoneList")
    Observable<LanguageTimeZoneModel> languageZoneList(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 发送命令
     */
    @POST("Command/SendCommand")
    Observable<StateModel> sendCommand(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 发送文字聊天
     */
    @POST("Files/ChatTextUpload")
    Observable<StateModel> sendText(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 修改文件为已读状态
     */
    @POST("Files/UpdateFileForRead")
    Observable<StateModel> updateFileForRead(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 声音文件上传
     */
    @POST("Files/VoiceUpload")
    Observable<StateModel> upLoadRecordVoice(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 获取视频列表
     */
    @POST("Files/GetVideo")
    Observable<PhotoGroupListModel> getVideo(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 按时间获取聊天列表
     */
    @POST("Files/VoiceFileListByTime")
    Observable<HomeChatModel> getHomeChat(@Header("Token") String token, @Body RequestBody requestModel);

    /**
     * 检查设备
     */
    @POST ("Device/CheckDevice")
    Observable<CheckDeviceResultModel> checkDevice(@Header("Token") String token,@Body RequestBody requestModel);

    /**
     * 通话记录获取接口
     */
    @POST("CallLog/Get")
    Observable<CallLogListModel> getCallLog(@Header ("Token") String token,@Body RequestBody requestModel);

    /**
     * 图片获取接口
     */
    @POST("Files/GetPicture")
    Observable<PhotoGroupListModel> getPicture(@Header ("Token") String token,@Body RequestBody requestModel);

    /**
     * 命令记录获取接口
     */
    @POST("Command/CommandList")
    Observable<CommandListReturnModel> getCommandList(@Header ("Token") String token,@Body RequestBody requestModel);

    /**
     * 通话记录删除接口
     */
    @POST("CallLog/Delete")
    Observable<CallLogListModel> delCallLog(@Header ("Token") String token,@Body RequestBody requestModel);

    /**
     * 个人中心信息获取接口
     */
    @POST("Person/GetPersonProfile")
    Observable<DeviceInformationReturnModel> getPersonProfile(@Header ("Token") String token,@Body RequestBody requestModel);

    /**
     * 个人中心信息保存接口
     */
    @POST("Person/SavePersonProfile")
    Observable<StateModel> savePersonProfile(@Header ("Token") String token,@Body RequestBody requestModel);

}
