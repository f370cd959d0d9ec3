/*
 * Declares server endpoints as a Retrofit interface whose methods return Call objects wrapping a
 * BaseResponse typed by the expected payload. A caller runs each Call once, with execute on the
 * calling thread or enqueue for a callback, and clones it to repeat the request. Form-encoded
 * POSTs carry one named @Field or every entry of a @FieldMap: a null @Field value is skipped,
 * while a null map key or value makes Retrofit throw before sending. The two @Streaming GETs take
 * a URL through @Url and return the raw ResponseBody, which the caller must read and close.
 */
package com.eldaza.sychandroidapp.api;

import com.eldaza.sychandroidapp.base.BaseResponse;
import com.eldaza.sychandroidapp.module.agreement.entity.AgreementsResult;
import com.eldaza.sychandroidapp.module.lis.entity.LisListsResult;
import com.eldaza.sychandroidapp.module.lis.entity.LisReportResult;
import com.eldaza.sychandroidapp.module.main.entity.ArticlesResult;
import com.eldaza.sychandroidapp.module.main.entity.GetServicesResult;
import com.eldaza.sychandroidapp.module.medical.entity.QueryPatientsResult;
import com.eldaza.sychandroidapp.module.order.entity.OrderDetailResult;
import com.eldaza.sychandroidapp.module.order.entity.OrdersResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascListResult;
import com.eldaza.sychandroidapp.module.pasc.entity.PascReportResult;
import com.eldaza.sychandroidapp.module.putreg.entity.DeptsResult;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;
import com.eldaza.sychandroidapp.module.user.entity.CheckAndroidUpdateResult;
import com.eldaza.sychandroidapp.module.user.entity.LoginResult;
import com.eldaza.sychandroidapp.module.user.entity.RegisterResult;
import com.eldaza.sychandroidapp.module.user.entity.RestPasswdTokenResult;
import com.eldaza.sychandroidapp.module.waiting.entity.WaitingResult;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Interface constants are implicitly public static final, so BASE_URL and DOWNLOAD_URL can be read
 * without an instance of the generated service. No path in the annotations below starts with a
 * slash, so each one is appended to the base URL's path. For example, on a Retrofit instance built
 * with BASE_URL, passwdLogin goes to sychapi/med/user/passwdLogin and queryDepts to
 * sychapi/query/org/depts on that host.
 */
public interface WebAPI {
    /**
     * The trailing slash is required by Retrofit's baseUrl, which throws IllegalArgumentException
     * without it. It also keeps the sychapi segment during resolution: without it, med/user/signUp
     * would replace sychapi instead of following it.
     */
    String BASE_URL = "https://api.clinic.example/sychapi/";
    String DOWNLOAD_URL = "https://api.clinic.example/sychmanager/";

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("med/user/passwdLogin")
    Call<BaseResponse<LoginResult>> passwdLogin(@FieldMap Map<String, String> body);

    /**
     * 注册用户
     */
    @FormUrlEncoded
    @POST("med/user/signUp")
    Call<BaseResponse<RegisterResult>> signUp(@FieldMap Map<String, String> body);

    /**
     * 注册前获取短信验证码
     */
    @FormUrlEncoded
    @POST("med/user/getSignUpSmToken")
    Call<BaseResponse> getSignUpSmToken(@Field("phone") String phone);

    /**
     * 请求重置密码链接
     */
    @FormUrlEncoded
    @POST("med/user/getResetpasswdToken")
    Call<BaseResponse<RestPasswdTokenResult>> getResetpasswdToken(@FieldMap Map<String, String> body);

    /**
     * 密码重置前获取短信验证码
     */
    @FormUrlEncoded
    @POST("med/user/getResetpasswdSmToken")
    Call<BaseResponse> getResetpasswdSmToken(@Field("phone") String phone);

    /**
     * 重置用户账号密码
     */
    @FormUrlEncoded
    @POST("med/user/resetPassword")
    Call<BaseResponse> resetPassword(@FieldMap Map<String, String> body);

    /**
     * 医院公共信息
     */
    @FormUrlEncoded
    @POST("pub/common/getServices")
    Call<BaseResponse<List<GetServicesResult>>> getServices(@FieldMap Map<String, String> body);

    /**
     * 挂号或加号
     */
    @FormUrlEncoded
    @POST("med/reg/putReg")
    Call<BaseResponse<PutRegResult>> putReg(@FieldMap Map<String, String> body);

    /**
     * 取消挂号订单
     */
    @FormUrlEncoded
    @POST("med/reg/cancelOrder")
    Call<BaseResponse> cancelOrder(@FieldMap Map<String, String> body);

    /**
     * 查询上面订单详情
     */
    @FormUrlEncoded
    @POST("query/reg/order")
    Call<BaseResponse<OrderDetailResult>> order(@FieldMap Map<String, String> body);

    /**
     * 查询用户就诊人信息
     */
    @FormUrlEncoded
    @POST("query/patient/bindPatients")
    Call<BaseResponse<List<QueryPatientsResult>>> queryPatients(@Field("userid") String userid);

    /**
     * 绑定就诊人
     */
    @FormUrlEncoded
    @POST("med/patient/bindPatient")
    Call<BaseResponse> bindPatient(@FieldMap Map<String, String> body);

    /**
     * 查询用户挂号记录
     */
    @FormUrlEncoded
    @POST("query/reg/orders")
    Call<BaseResponse<List<OrdersResult>>> orders(@FieldMap Map<String, String> body);


    /**
     * 查询科室信息
     */
    @FormUrlEncoded
    @POST("query/org/depts")
    Call<BaseResponse<List<DeptsResult>>> queryDepts(@Field("userid") String userid);

    /**
     * 查询用户等待队列
     */
    @FormUrlEncoded
    @POST("query/reg/waiting")
    Call<BaseResponse<List<WaitingResult>>> waiting(@FieldMap Map<String, String> body);


    /**
     * 查询用户Lis信息
     */
    @FormUrlEncoded
    @POST("query/patient/lisLists")
    Call<BaseResponse<List<LisListsResult>>> lisLists(@FieldMap Map<String, String> body);


    /**
     * 查询lis报告
     */
    @FormUrlEncoded
    @POST("query/patient/lisReport")
    Call<BaseResponse<List<LisReportResult>>> lisReport(@FieldMap Map<String, String> body);

    /**
     * 查询用户Pacs信息
     */
    @FormUrlEncoded
    @POST("query/patient/pacsLists")
    Call<BaseResponse<List<PascListResult>>> pacsLists(@FieldMap Map<String, String> body);

    /**
     * 查询Pacs报告
     */
    @FormUrlEncoded
    @POST("query/patient/pacsReport")
    Call<BaseResponse<List<PascReportResult>>> pacsReport(@FieldMap Map<String, String> body);

    /**
     * 查询 协议 是否存在
     */
    @FormUrlEncoded
    @POST("pub/hospital/agreements")
    Call<BaseResponse<List<AgreementsResult>>> agreements(@Field("id") String id);

    /**
     * 查询协议内容
     */
    @FormUrlEncoded
    @POST("pub/hospital/agreementContent")
    Call<BaseResponse<RegisterResult>> agreementContent(@Field("id") String id);

    /**
     * pub/hospital/articles
     * 查询医院公告、风采、展示等
     */
    @FormUrlEncoded
    @POST("pub/hospital/articles")
    Call<BaseResponse<List<ArticlesResult>>> articles(@Field("type") String type);

    /**
     * 下载文件
     *
     * @param fileUrl 下载地址
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 下载图片
     *
     * @param imgUrl 图片地址
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadImg(@Url String imgUrl);

    /**
     * 检查安卓最新版本
     */
    @FormUrlEncoded
    @POST("pub/common/checkAndroidUpdate")
    Call<BaseResponse<CheckAndroidUpdateResult>> checkAndroidUpdate(@FieldMap Map<String, String> body);
}
