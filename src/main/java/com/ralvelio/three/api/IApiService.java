/*
 * Declares the app's server calls as Retrofit endpoints. Each one POSTs a form-encoded body built
 * from the caller's map to a path under the client's base URL, and yields an Observable of a
 * BaseResponse wrapping the parsed data. Every map is marked encoded, so Retrofit sends keys and
 * values exactly as given, without percent-encoding them, and callers must encode any reserved
 * characters first. Results can be chained through RxUtil.applySchedulers to move the work off the
 * main thread, and through RxUtil.handleResult to unwrap the data when the code is 200 or raise an
 * error otherwise.
 */
package com.ralvelio.three.api;

import com.ralvelio.three.api.bean.BaseResponse;
import com.ralvelio.three.bean.AccountDetailBean;
import com.ralvelio.three.bean.BaseBean;
import com.ralvelio.three.bean.ChargeRecordBean;
import com.ralvelio.three.bean.CheckVersionBean;
import com.ralvelio.three.bean.ConfiguresBean;
import com.ralvelio.three.bean.FriendListBean;
import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.HomeArticleBean;
import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.bean.HomeTitleBean;
import com.ralvelio.three.bean.KefuBean;
import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.MyCommentBean;
import com.ralvelio.three.bean.MyPublishBean;
import com.ralvelio.three.bean.OrderBean;
import com.ralvelio.three.bean.QiNiuTokenBean;
import com.ralvelio.three.bean.RegisterBean;
import com.ralvelio.three.bean.SDKTokenBean;
import com.ralvelio.three.bean.SearchBean;
import com.ralvelio.three.bean.SearchFriendBean;
import com.ralvelio.three.bean.SumChargeBean;
import com.ralvelio.three.bean.WithdrawHisAccountInfo;
import com.ralvelio.three.bean.WithdrawNeedFee;
import com.ralvelio.three.bean.WithdrawRecordBean;
import com.ralvelio.three.bean.WorthyBean;
import com.ralvelio.three.bean.WorthySpinnerBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IApiService {


    @FormUrlEncoded
    @POST("api/version")
    Observable<BaseResponse<CheckVersionBean>> checkVersion(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Login decodes its data as LoginBean, the same type that register returns.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseResponse<LoginBean>> login(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Returns only the nested UserinfoBean rather than a whole LoginBean; modifyHead and
     * getWithdrawAlipay decode this same type.
     */
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Observable<BaseResponse<LoginBean.UserinfoBean>> getUserInfo(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/reg")
    Observable<BaseResponse<LoginBean>> register(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Posts to api/changePwd and decodes the data as RegisterBean. modifyPwd posts to the same
     * path but decodes the data as BaseBean, so the method chosen decides only the parsed type.
     */
    @FormUrlEncoded
    @POST("api/changePwd")
    Observable<BaseResponse<RegisterBean>> changePwd(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * The method name and the path api/sendMsg differ, so search for either when tracing this
     * request.
     */
    @FormUrlEncoded
    @POST("api/sendMsg")
    Observable<BaseResponse<GetCodeBean>> getCode(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changeNick")
    Observable<BaseResponse<BaseBean>> modifyNickname(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changePhone")
    Observable<BaseResponse<BaseBean>> modifyPhone(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/deleteArticle")
    Observable<BaseResponse<BaseBean>> deleteArticle(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changePwd")
    Observable<BaseResponse<BaseBean>> modifyPwd(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Data is a List of AccountDetailBean. Through handleResult, a 200 response whose list is
     * absent is emitted as a single null item, so subscribers must handle null.
     */
    @FormUrlEncoded
    @POST("api/accountDetails")
    Observable<BaseResponse<List<AccountDetailBean>>> getAccountDetailList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/rechargeRecord")
    Observable<BaseResponse<List<ChargeRecordBean>>> getChargeRecordList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/myArticle")
    Observable<BaseResponse<List<MyPublishBean>>> getMyPublish(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * The one-level and two-level friend lists both decode as FriendListBean and differ only in
     * their path.
     */
    @FormUrlEncoded
    @POST("api/getOneLevelFriends")
    Observable<BaseResponse<List<FriendListBean>>> getOneFriendList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getTwoLevelFriends")
    Observable<BaseResponse<List<FriendListBean>>> getTwoFriendList(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * getHomeSoftList and getRecommendList both decode a List of HomeSoftBean, and getSoftDetail
     * decodes a single HomeSoftBean.
     */
    @FormUrlEncoded
    @POST("api/softwareList")
    Observable<BaseResponse<List<HomeSoftBean>>> getHomeSoftList(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Heavy-push entries decode as WorthyBean, unlike the other software lists, which use
     * HomeSoftBean.
     */
    @FormUrlEncoded
    @POST("api/heavyPush")
    Observable<BaseResponse<List<WorthyBean>>> getHeavyPushList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/recommendList")
    Observable<BaseResponse<List<HomeSoftBean>>> getRecommendList(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * The articleList, favoriteList and topList paths all decode a List of HomeArticleBean.
     */
    @FormUrlEncoded
    @POST("api/articleList")
    Observable<BaseResponse<List<HomeArticleBean>>> getArticleList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/softwareInfo")
    Observable<BaseResponse<HomeSoftBean>> getSoftDetail(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Decodes a single SearchFriendBean, not a list, unlike the friend list endpoints.
     */
    @FormUrlEncoded
    @POST("api/searchOneLevelFriends")
    Observable<BaseResponse<SearchFriendBean>> searchFriendOne(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/changeAvatar")
    Observable<BaseResponse<LoginBean.UserinfoBean>> modifyHead(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * The pay path api/pay/getPayUrl decodes its data as an OrderBean.
     */
    @FormUrlEncoded
    @POST("api/pay/getPayUrl")
    Observable<BaseResponse<OrderBean>> getOrder(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/up/getToken")
    Observable<BaseResponse<QiNiuTokenBean>> getQiNiuToken(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Configuration entries arrive as a List of ConfiguresBean rather than a single object.
     */
    @FormUrlEncoded
    @POST("api/configures")
    Observable<BaseResponse<List<ConfiguresBean>>> getConfigures(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/publish")
    Observable<BaseResponse<BaseBean>> confirmPublish(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/cumulativeRecharge")
    Observable<BaseResponse<SumChargeBean>> getSumCharge(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/catalogs")
    Observable<BaseResponse<List<HomeTitleBean>>> getArticleTitle(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/myCommentList")
    Observable<BaseResponse<List<MyCommentBean>>> getMyComment(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/deleteComment")
    Observable<BaseResponse<BaseBean>> deleteComment(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/favoriteList")
    Observable<BaseResponse<List<HomeArticleBean>>> getMyStoreList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/customerServiceStaff")
    Observable<BaseResponse<List<KefuBean>>> getKefuList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/topList")
    Observable<BaseResponse<List<HomeArticleBean>>> getTopList(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Search decodes one SearchBean object rather than a list.
     */
    @FormUrlEncoded
    @POST("api/search")
    Observable<BaseResponse<SearchBean>> getSearchList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/banners")
    Observable<BaseResponse<List<WorthySpinnerBean>>> getWorthySpinner(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * The withdraw endpoints sit under api/withdraw/. index returns a list of records, while
     * historyAccount and lastApply each return a single object.
     */
    @FormUrlEncoded
    @POST("api/withdraw/index")
    Observable<BaseResponse<List<WithdrawRecordBean>>> getWithdrawRecordList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/withdraw/historyAccount")
    Observable<BaseResponse<WithdrawHisAccountInfo>> getWithdrawHisInfo(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/withdraw/lastApply")
    Observable<BaseResponse<WithdrawNeedFee>> getWithdrawNeedFee(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Posts to api/withdraw/apply and decodes the result as the same user info bean that
     * getUserInfo returns.
     */
    @FormUrlEncoded
    @POST("api/withdraw/apply")
    Observable<BaseResponse<LoginBean.UserinfoBean>> getWithdrawAlipay(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("api/molibx/get")
    Observable<BaseResponse<SDKTokenBean>> getSDKToken(@FieldMap(encoded = true) Map<String, String> map);

}
