/*
 * Declares the server endpoints as Retrofit calls, each returning an RxJava Observable of a
 * response bean that performs the request when subscribed. Most endpoints are POSTs that send
 * every argument as a URL query parameter; login and changePassword also send their password
 * values as form-encoded body fields, and the upload endpoints send multipart parts. uploadPatrol
 * is overloaded on one path, where the version with a part map adds multipart parts to the same
 * query parameters.
 */
package com.talmevan.hnriverchiefs.api;

import com.talmevan.hnriverchiefs.bean.BannerBean;
import com.talmevan.hnriverchiefs.bean.ChangePasswordBean;
import com.talmevan.hnriverchiefs.bean.ChosseRiverBean;
import com.talmevan.hnriverchiefs.bean.DeleteProblemBean;
import com.talmevan.hnriverchiefs.bean.FileBean;
import com.talmevan.hnriverchiefs.bean.HistoryPatrolBean;
import com.talmevan.hnriverchiefs.bean.ImageBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemListBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemNumBean;
import com.talmevan.hnriverchiefs.bean.LoginBean;
import com.talmevan.hnriverchiefs.bean.NewsUnreadNumsBean;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;
import com.talmevan.hnriverchiefs.bean.PathUploadBean;
import com.talmevan.hnriverchiefs.bean.PatrolStatusBean;
import com.talmevan.hnriverchiefs.bean.ProblemBean;
import com.talmevan.hnriverchiefs.bean.RecentNewsBean;
import com.talmevan.hnriverchiefs.bean.ResultImageBean;
import com.talmevan.hnriverchiefs.bean.RiverLogBean;
import com.talmevan.hnriverchiefs.bean.SecurityCodeBindingBean;
import com.talmevan.hnriverchiefs.bean.StartPatrolBean;
import com.talmevan.hnriverchiefs.bean.UploadProblemBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit leaves out a query parameter or field whose value is null, so boxed arguments such as
 * Boolean, Double and Float may be dropped, while primitive int, float and boolean arguments are
 * always sent.
 */
public interface ApiService {


    //登录返回json数据
    @FormUrlEncoded
    @POST("mobileloginv3s")
    Observable<LoginBean> login(
            @Query("login_name") String login_name,
            @Field("password") String password,
            @Query("isSign") Boolean isSign,
            @Query("devicecode") String devicecode,
            @Query("vercode") String vercode);
    //获取验证码
    @POST("sendcodes")
    Observable<SecurityCodeBindingBean> getSecurityCode(
            @Query("phone") String phone,
            @Query("login_name") String login_name);

    //    获取问题列表数据
    @POST("problem/getProblemByUserIds")
    Observable<ProblemBean> getTodayProblemList(@Query("userId") String userId);



    /**
     * Both the problem id and the patrol id travel as query parameters on a POST with no body.
     */
    @POST("problem/deleteBroblemByProblemIds")
    Observable<DeleteProblemBean> deleteProblem(@Query("problemId") String problemId,@Query("patrolId") String patrolId);

    /**
     * Takes no arguments; the result is read into BannerBean.
     */
    @POST("apphome/getapphomeheaderpic")
    Observable<BannerBean> getBannerPic();

    @POST("river/getReachCreekNames")
    Observable<ChosseRiverBean> getRiverList(@Query("userId") String userId);

    @POST("patrol/addOrUpdates")
    Observable<StartPatrolBean> startPatrolWithInternet(
            @Query("patrolId") String patrolId,
            @Query("riverId") String riverId,
            @Query("userId") String userId,
            @Query("lttd") Double lttd,
            @Query("lgtd") Double lgtd);

    /**
     * Unlike the other calls, this is a GET of a fixed .json path with no parameters, so its
     * result does not depend on the user.
     */
    @GET("json/patrolLists.json")
    Observable<HistoryPatrolBean> getPatrolHistroy();

    @POST("readingpraise/findAllTypeUnreadCount")
    Observable<NewsUnreadNumsBean> getNewsUnreadNums(@Query("userId") String userId);

    @POST("problem/getBroblemTotalByUserIds")
    Observable<IndexProblemNumBean> getProblemNums(@Query("userId") String userId);

    @POST("problemandpatrol/getlatestproblempndpatrols")
    Observable<IndexProblemListBean> getPatrolNews(@Query("userId") String userId);

    /**
     * A POST with neither parameters nor body.
     */
    @POST("patroltrack/pollings.do")
    Observable<PatrolStatusBean> getPatrolStatus();

    /**
     * A GET whose only argument, patrolId, becomes the query string.
     */
    @GET("problem/getProblemByPatrolIdAndPatrolmatters")
    Observable<RiverLogBean> getRiverLogs(@Query("patrolId") String patrolId);

    @POST("riveroffice/getRiverofficeByAddvcds")
    Observable<OfficeAdminBean> getAreaList(@Query("addvcd") String addvcd);

    /**
     * num is a primitive int and so is always sent; getRecentNews below sends only num and no user
     * id.
     */
    @POST("problem/getMyProblemByUserIds")
    Observable<RecentNewsBean> getMyReport(@Query("userId") String userId, @Query("num") int num);

    @POST("problem/getProblemDynamics")
    Observable<RecentNewsBean> getRecentNews(@Query("num") int num);

    /**
     * Seventeen values, all query parameters of one POST; lttd and lgtd are the only non-String
     * ones. The names keep the server's spelling, e.g. patrolid in lower case and cuur_userId, so
     * renaming an annotation value changes the request the server receives.
     */
    @POST("problem/insertProblems")
    Observable<UploadProblemBean> uploadProblem(@Query("type") String type,@Query("time") String time,
                                                @Query("userId") String userId,@Query("nativeprocessing") String nativeprocessing,
                                                @Query("lttd")  Double lttd,@Query("lgtd") Double lgtd,
                                                @Query("position") String position,@Query("describe") String describe,
                                                @Query("addvcd") String addvcd,@Query("patrolid") String patrolid,
                                                @Query("picture") String picture,@Query("video") String video,
                                                @Query("proResource") String proResource,@Query("ispatrol") String ispatrol,
                                                @Query("cuur_userId") String cuur_userId, @Query("sectionId") String sectionId,
                                                @Query("reachId") String reachId);

    /**
     * Plain form of the patrol upload: thirteen query parameters and no body; isOnLine and isEnd
     * are primitives and always sent, while distance and the four coordinates are boxed.
     */
    @POST("patrol/addOrUpdatePatrol")
    Observable<PathUploadBean> uploadPatrol(@Query("patrolId") String patrolId, @Query("userId") String userId, @Query("isOnLine") boolean isOnLine,
                                            @Query("starttime") String starttime, @Query("endtime") String endtime,
                                            @Query("riverId") String riverId, @Query("sectionId") String sectionId,
                                            @Query("distance") Float distance, @Query("isEnd") boolean isEnd,
                                            @Query("startLgtd") Double startLgtd, @Query("startLttd") Double startLttd,
                                            @Query("endLgtd") Double endLgtd, @Query("endLttd") Double endLttd);


    /**
     * Same path and same thirteen query parameters as the overload above, plus each map entry sent
     * as a multipart part named by its key; Java picks this overload only when the map argument is
     * passed.
     */
    @Multipart
    @POST("patrol/addOrUpdatePatrol")
    Observable<PathUploadBean> uploadPatrol(@Query("patrolId") String patrolId, @Query("userId") String userId,
                                            @Query("isOnLine") boolean isOnLine, @Query("starttime") String starttime,
                                            @Query("endtime") String endtime, @Query("riverId") String riverId,
                                            @Query("sectionId") String sectionId, @Query("distance") Float distance,
                                            @Query("isEnd") boolean isEnd, @Query("startLgtd") Double startLgtd,
                                            @Query("startLttd") Double startLttd, @Query("endLgtd") Double endLgtd,
                                            @Query("endLttd") Double endLttd,
                                            @PartMap Map<String, RequestBody> descriptionMap);

    /**
     * distance is a primitive float here, unlike the Float in uploadPatrol, so it is always sent;
     * each RequestBody in the map becomes one part keyed by its map key.
     */
    @Multipart
    @POST("patroltrack/addJsonFiles")
    Observable<PathUploadBean> uploadLocationList(@Query("userId") String userId,@Query("isEnd") boolean isEnd,@Query("patrolid") String patrolid,@Query("distance") float distance,@PartMap Map<String, RequestBody> descriptionMap);


    /**
     * Both maps are built by the caller: options become query parameters and each RequestBody in
     * file becomes a part keyed by its map key.
     */
    @Multipart
    @POST("common/upload/uploadImgs")
    Observable<ResultImageBean> uploadFileInfo(
            @QueryMap Map<String, String> options,
            @PartMap Map<String, RequestBody> file);

    /**
     * The description argument is sent as the query parameter "name", and the single prebuilt
     * MultipartBody.Part carries its own part name and filename.
     */
    @Multipart
    @POST("common/upload/uploadImg")
    Observable<ImageBean> uploadHandlerImg(
            @Query("name") String description,
            @Part MultipartBody.Part file);
    /**
     * Same shape as uploadHandlerImg on a different path; both results are read into ImageBean.
     */
    @Multipart
    @POST("common/upload/integral_uploadImg")
    Observable<ImageBean> uploadImgs(
            @Query("name") String description,
            @Part MultipartBody.Part file);

    /**
     * Same shape again, but the response is read into FileBean.
     */
    @Multipart
    @POST("common/upload/integral_uploadFile")
    Observable<FileBean> uploadFiles(
            @Query("name") String description,
            @Part MultipartBody.Part file);

    //修改密码
    @FormUrlEncoded
    @POST("modifyPwdForMobilev2s")
    Observable<ChangePasswordBean> changePassword(
            @Query("login_name") String login_name,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword);

    /**
     * All six values go as form-encoded body fields rather than query parameters; picNums and
     * fileNums are primitive ints and always sent.
     */
    @FormUrlEncoded
    @POST("patrolOther/insertPatrolOther")
    Observable<JSONObject> uploadRiverMsg(
            @Field("userId") String userId,
            @Field("picUrl") String picUrl,
            @Field("fileUrl") String fileUrl,
            @Field("picNums") int picNums,
            @Field("fileNums") int fileNums,
            @Field("tm") String tm);

}
