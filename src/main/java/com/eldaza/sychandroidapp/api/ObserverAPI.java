/*
 * Declares the app's server endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable, so a Retrofit instance built with an RxJava 2 call adapter supplies the
 * implementation and a request is sent when the Observable is subscribed. Most methods post a
 * form-encoded body built from one named @Field or from every entry of a @FieldMap. The reply is
 * parsed into a BasicResponse wrapper typed by the expected payload, or into a raw BasicResponse
 * where no payload type is given. Paths without a leading slash are appended to the Retrofit base
 * URL's path.
 */
package com.eldaza.sychandroidapp.api;

import com.eldaza.android.library.retrofit.bean.BasicResponse;
import com.eldaza.sychandroidapp.module.AgreementBean;
import com.eldaza.sychandroidapp.module.agreement.entity.AgreementsResult;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.order.entity.OrderDetailResult;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascReportResult;
import com.eldaza.sychandroidapp.module.pay.AliPayBean;
import com.eldaza.sychandroidapp.module.pay.WeiXinPayBean;
import com.eldaza.sychandroidapp.module.putreg.data.DeptDoctorInfoBean;
import com.eldaza.sychandroidapp.module.putreg.data.DeptInfoShowBean;
import com.eldaza.sychandroidapp.module.putreg.data.RegQuestionnaireSwitchBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeprSourceBean;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptSpecsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.putreg.entity.SourceTimeBean;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.module.user.entity.LoginResult;
import com.eldaza.sychandroidapp.module.user.entity.RegisterResult;
import com.eldaza.sychandroidapp.module.user.entity.RestPasswdTokenResult;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;
import com.eldaza.sychandroidapp.utils.DefineStringHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ObserverAPI {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("med/user/passwdLogin")
    Observable<BasicResponse<LoginResult>> passwdLogin(@FieldMap Map<String, String> body);

    /**
     * 注册用户
     */
    @FormUrlEncoded
    @POST("med/user/signUp")
    Observable<BasicResponse<RegisterResult>> signUp(@FieldMap Map<String, String> body);

    /**
     * 注册前获取短信验证码
     */
    @FormUrlEncoded
    @POST("med/user/getSignUpSmToken")
    Observable<BasicResponse> getSignUpSmToken(@Field("phone") String phone);

    @GET("/sychapi/pub/common/getDefinedStrings")
    Observable<BasicResponse<List<DefineStringHelper.DefineString>>> getCliDefinedStrings();

    /**
     * 请求重置密码链接
     */
    @FormUrlEncoded
    @POST("med/user/getResetpasswdToken")
    Observable<BasicResponse<RestPasswdTokenResult>> getResetpasswdToken(@FieldMap Map<String, String> body);

    /**
     * 密码重置前获取短信验证码
     */
    @FormUrlEncoded
    @POST("med/user/getResetpasswdSmToken")
    Observable<BasicResponse> getResetpasswdSmToken(@Field("phone") String phone);

    /**
     * 重置用户账号密码
     */
    @FormUrlEncoded
    @POST("med/user/resetPassword")
    Observable<BasicResponse> resetPassword(@FieldMap Map<String, String> body);


    /**
     * 挂号或加号
     */
    @FormUrlEncoded
    @POST("med/reg/putSortReg")
    Observable<BasicResponse<PutRegResult>> putSortReg(@FieldMap Map<String, String> body);

    /**
     * 取消挂号订单
     */
    @FormUrlEncoded
    @POST("med/reg/cancelOrder")
    Observable<BasicResponse> cancelOrder(@FieldMap Map<String, String> body);

    /**
     * 查询上面订单详情
     */
    @FormUrlEncoded
    @POST("query/reg/order")
    Observable<BasicResponse<OrderDetailResult>> order(@FieldMap Map<String, String> body);

    /**
     * 查询用户就诊人信息
     */
    @FormUrlEncoded
    @POST("query/patient/bindPatients")
    Observable<BasicResponse<List<QueryPatientsResult>>> queryPatients(@Field("userid") String userid);

    /**
     * 绑定就诊人
     */
    @FormUrlEncoded
    @POST("med/patient/bindPatient")
    Observable<BasicResponse> bindPatient(@FieldMap Map<String, String> body);

    /**
     * 创建就诊人
     */
    @FormUrlEncoded
    @POST("med/patient/createPatient")
    Observable<BasicResponse> createPatient(@FieldMap Map<String, String> body);

    /**
     * 刷新就诊人信息
     *
     */
    @FormUrlEncoded
    @POST("med/patient/refreshPatient")
    Observable<BasicResponse> refreshPatient(@Field("userid") String userid, @Field("patid") String patid);

    /**
     * 查询用户挂号记录
     */
    @FormUrlEncoded
    @POST("query/reg/orders")
    Observable<BasicResponse<List<OrdersResult>>> orders(@FieldMap Map<String, String> body);


    /**
     * 查询科室信息
     */
    @FormUrlEncoded
    @POST("query/org/depts/one")
    Observable<BasicResponse<List<DeptsResult>>> queryDeptsOne(@Field("userid") String userid);

    /**
     * 查询二级科室
     **/
    @FormUrlEncoded
    @POST("query/org/depts/two")
    Observable<BasicResponse<List<DeptsResult>>> queryDeptsTwo(@Field("userid") String userid, @Field("oneDeptId") String oneDeptId);

    /**
     * 查询科室专家
     **/
    @FormUrlEncoded
    @POST("pub/doctor/queryDoctors")
    Observable<BasicResponse<List<DeptDoctorInfoBean>>> queryDoctors(@FieldMap Map<String, String> body);

    /**
     * 查询科室信息
     **/
    @FormUrlEncoded
    @POST("query/org/dept")
    Observable<BasicResponse<DeptInfoShowBean>> queryDeptInfo(@FieldMap Map<String, String> body);

    /**
     * 查询审查号源
     **/
    @FormUrlEncoded
    @POST("query/source/querySpecSource")
    Observable<BasicResponse<List<DeprSourceBean>>> queryNewSpecSource(@FieldMap Map<String, String> body);

    /**
     * 查询科室排班表时间段
     **/
    @FormUrlEncoded
    @POST("query/source/deptSort")
    Observable<BasicResponse<List<SourceTimeBean>>> deptSort(@FieldMap Map<String, String> body);


    /**
     * 查询专科信息
     **/
    @FormUrlEncoded
    @POST("query/org/deptSpecsByType")
    Observable<BasicResponse<List<DeptSpecsResult>>> queryDeptSpecsList(@FieldMap Map<String, String> body);


    /**
     * 查询用户等待队列
     */
    @FormUrlEncoded
    @POST("query/reg/waiting")
    Observable<BasicResponse<List<WaitingResult>>> waiting(@FieldMap Map<String, String> body);


    /**
     * 查询用户Lis信息
     */
    @FormUrlEncoded
    @POST("query/patient/lisLists")
    Observable<BasicResponse<List<LisListsResult>>> lisLists(@FieldMap Map<String, String> body);


    /**
     * 查询lis报告
     */
    @FormUrlEncoded
    @POST("query/patient/lisReport")
    Observable<BasicResponse<List<LisReportResult>>> lisReport(@FieldMap Map<String, String> body);

    /**
     * 查询用户Pacs信息
     */
    @FormUrlEncoded
    @POST("query/patient/pacsLists")
    Observable<BasicResponse<List<PascListResult>>> pacsLists(@FieldMap Map<String, String> body);

    /**
     * 查询Pacs报告
     */
    @FormUrlEncoded
    @POST("query/patient/pacsReport")
    Observable<BasicResponse<List<PascReportResult>>> pacsReport(@FieldMap Map<String, String> body);

    /**
     * 查询 协议 是否存在
     */
    @FormUrlEncoded
    @POST("pub/hospital/agreements")
    Observable<BasicResponse<List<AgreementsResult>>> agreements(@Field("id") String id);


    /**
     * 查询协议内容
     */
    @FormUrlEncoded
    @POST("pub/hospital/agreementContent")
    Observable<BasicResponse<RegisterResult>> agreementContent(@Field("id") String id);

    /**
     * pub/hospital/agreementContent
     * 查询协议内容
     */
    @FormUrlEncoded
    @POST("pub/hospital/agreementContent")
    Observable<BasicResponse<AgreementBean>> getAgreementContent(@FieldMap Map<String, String> body);



    /**
     * pub/hospital/articles
     * 查询医院公告、风采、展示等
     */
    @FormUrlEncoded
    @POST("pub/hospital/articles")
    Observable<BasicResponse<List<ArticlesResult>>> articles(@Field("type") String type);

    /**
     * 下载文件
     *
     * @param fileUrl 下载地址
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 取消待处理的挂号订单
     */
    @FormUrlEncoded
    @POST("med/reg/cancelPendingOrder")
    Observable<BasicResponse> cancelPendingOrder(@FieldMap Map<String, String> body);

    /**
     * 微信支付挂号订单初始化
     * @return 微信预支付数据
     */
    @FormUrlEncoded
    @POST("med/reg/wxAppPay")
    Observable<BasicResponse<WeiXinPayBean>> unipay(@FieldMap Map<String, String> body);

    /**
     * 支付宝支付挂号订单初始化
     * @return 支付宝预支付数据
     */
    @FormUrlEncoded
    @POST("med/reg/aliAppPay")
    Observable<BasicResponse<AliPayBean>> unAlipay(@FieldMap Map<String, String> body);

    /**
     * 检查安卓最新版本
     */
    @FormUrlEncoded
    @POST("pub/common/checkAndroidUpdate")
    Observable<BasicResponse<CheckAndroidUpdateResult>> checkAndroidUpdate(@FieldMap Map<String, String> body);

    /**
     * 查询挂号问卷开关
     */
    @FormUrlEncoded
    @POST("/sychapi/med/reg/getRegQuestionnaireSwitch")
    Observable<BasicResponse<RegQuestionnaireSwitchBean>> getRegQuestionnaireSwitch(@FieldMap Map<String, String> body);

}
