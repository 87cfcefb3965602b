/*
 * Gives one shared entry point to the server's ApiService calls, each returned as an rx Observable
 * that sends nothing until it is subscribed. getInstance keeps a single instance and rebuilds its
 * ApiService through RetrofitUtil whenever NetUrl.baseUrl differs from the URL it was last built
 * for. A change of base URL therefore takes effect on the next getInstance call. Every other
 * method passes its arguments unchanged to the ApiService method of the same name.
 */
package com.talmevan.hnriverchiefs.api;

import com.talmevan.hnriverchiefs.api.upload.RetrofitUtil;
import com.talmevan.hnriverchiefs.bean.BannerBean;
import com.talmevan.hnriverchiefs.bean.ChangePasswordBean;
import com.talmevan.hnriverchiefs.bean.ChosseRiverBean;
import com.talmevan.hnriverchiefs.bean.FileBean;
import com.talmevan.hnriverchiefs.bean.HistoryPatrolBean;
import com.talmevan.hnriverchiefs.bean.ImageBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemListBean;
import com.talmevan.hnriverchiefs.bean.IndexProblemNumBean;
import com.talmevan.hnriverchiefs.bean.LoginBean;
import com.talmevan.hnriverchiefs.bean.NewsUnreadNumsBean;
import com.talmevan.hnriverchiefs.bean.OfficeAdminBean;
import com.talmevan.hnriverchiefs.bean.PathUploadBean;
import com.talmevan.hnriverchiefs.bean.RecentNewsBean;
import com.talmevan.hnriverchiefs.bean.SecurityCodeBindingBean;
import com.talmevan.hnriverchiefs.bean.UploadProblemBean;

import okhttp3.MultipartBody;
import rx.Observable;

public class HttpManager {
    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static HttpManager instance;
    private ApiService apiService;
    /**
     * The base URL apiService was built for. It is null until the first getInstance, so the first
     * comparison fails and the service gets built.
     */
    private String builtUrl;

    /**
     * Synchronized so two threads cannot both create the instance or both rebuild apiService at
     * once.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        // NetUrl.baseUrl must be non-null here, because equals is called on it. Example: the
        // service was built for A and baseUrl is set to B. The next call sees that B differs from
        // A, records B, and asks RetrofitUtil for a service, which also rebuilds its Retrofit for
        // B.
        if (!NetUrl.baseUrl.equals(instance.builtUrl)) {
            instance.builtUrl = NetUrl.baseUrl;
            instance.apiService = RetrofitUtil.createService(ApiService.class);
        }
        return instance;
    }

    /**
     * Callers that kept an HttpManager reference get the rebuilt apiService too, since it is the
     * same instance. An Observable made before a URL switch still targets the old URL.
     */
    public Observable<LoginBean> login(String login_name, String password, Boolean isSign, String devicecode, String vercode) {
        return apiService.login(login_name, password, isSign, devicecode, vercode);
    }

    public Observable<SecurityCodeBindingBean> getSecurityCode(String phone, String login_name) {
        return apiService.getSecurityCode(phone, login_name);
    }

    public Observable<ChangePasswordBean> changePassword(String login_name, String oldPassword, String newPassword) {
        return apiService.changePassword(login_name, oldPassword, newPassword);
    }

    public Observable<BannerBean> getBannerPic() {
        return apiService.getBannerPic();
    }

    public Observable<IndexProblemListBean> getPatrolNews(String userId) {
        return apiService.getPatrolNews(userId);
    }

    public Observable<IndexProblemNumBean> getProblemNums(String userId) {
        return apiService.getProblemNums(userId);
    }

    public Observable<NewsUnreadNumsBean> getNewsUnreadNums(String userId) {
        return apiService.getNewsUnreadNums(userId);
    }

    public Observable<OfficeAdminBean> getAreaList(String addvcd) {
        return apiService.getAreaList(addvcd);
    }

    public Observable<ChosseRiverBean> getRiverList(String userId) {
        return apiService.getRiverList(userId);
    }

    public Observable<HistoryPatrolBean> getPatrolHistroy() {
        return apiService.getPatrolHistroy();
    }

    public Observable<RecentNewsBean> getMyReport(String userId, int num) {
        return apiService.getMyReport(userId, num);
    }

    public Observable<RecentNewsBean> getRecentNews(int num) {
        return apiService.getRecentNews(num);
    }

    /**
     * Arguments are forwarded strictly by position. Most are Strings, so a swapped pair still
     * compiles and is sent under the wrong names. Here latitude lttd comes before longitude lgtd.
     */
    public Observable<UploadProblemBean> uploadProblem(String type, String time, String userId, String nativeprocessing,
                                                       Double lttd, Double lgtd, String position, String describe,
                                                       String addvcd, String patrolid, String picture, String video,
                                                       String proResource, String ispatrol, String cuur_userId,
                                                       String sectionId, String reachId) {
        return apiService.uploadProblem(type, time, userId, nativeprocessing, lttd, lgtd, position, describe, addvcd,
                patrolid, picture, video, proResource, ispatrol, cuur_userId, sectionId, reachId);
    }

    /**
     * Here each coordinate pair comes longitude first, the reverse of uploadProblem.
     */
    public Observable<PathUploadBean> uploadPatrol(String patrolId, String userId, boolean isOnLine, String starttime,
                                                   String endtime, String riverId, String sectionId, Float distance,
                                                   boolean isEnd, Double startLgtd, Double startLttd, Double endLgtd,
                                                   Double endLttd) {
        return apiService.uploadPatrol(patrolId, userId, isOnLine, starttime, endtime, riverId, sectionId, distance,
                isEnd, startLgtd, startLttd, endLgtd, endLttd);
    }

    /**
     * Each upload takes a ready MultipartBody.Part. If the part wraps an UploadFileRequestBody,
     * progress is reported while the body is written.
     */
    public Observable<ImageBean> uploadHandlerImg(String description, MultipartBody.Part file) {
        return apiService.uploadHandlerImg(description, file);
    }

    public Observable<ImageBean> uploadImgs(String description, MultipartBody.Part file) {
        return apiService.uploadImgs(description, file);
    }

    public Observable<FileBean> uploadFiles(String description, MultipartBody.Part file) {
        return apiService.uploadFiles(description, file);
    }
}
