/*
 * Declares the Retrofit suspend endpoints for accounts and payments: user info, install
 * registration, sign-in, password and mail changes, verification codes, orders and payment
 * reports. Request bodies are model objects or a prebuilt OkHttp RequestBody, converted by the
 * Retrofit instance's configured converters. User paths lack a leading slash and resolve against
 * the base URL's path, while payment paths start with one and resolve from the host root.
 */
package app.api;

import com.g2.app.data.model.ChangePwdBody;
import com.g2.app.data.model.InstallBody;
import com.g2.app.data.model.ResetPwdBody;
import com.g2.app.data.model.SignInBody;
import com.g2.app.data.model.SignupBody;
import com.g2.app.data.model.TokenBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    @GET("v1/user/info")
    Object fetchUserInfo(@Header("Authorization") String authorization, Continuation<? super Response<String>> continuation);

    @POST("v1/user/init")
    Object initUser(@Header("Authorization") String authorization, @Body InstallBody installBody, Continuation<? super Response<String>> continuation);

    /**
     * The only call here sent without an Authorization header; it takes just a token body.
     */
    @POST("v1/register")
    Object register(@Body TokenBody tokenBody, Continuation<? super Response<String>> continuation);

    @POST("v1/user/forgetPassword")
    Object forgetPassword(@Header("Authorization") String authorization, @Body ResetPwdBody resetPwdBody, Continuation<? super Response<String>> continuation);

    @POST("v1/user/changePassword")
    Object changePassword(@Header("Authorization") String authorization, @Body ChangePwdBody changePwdBody, Continuation<? super Response<String>> continuation);

    @POST("v1/user/login")
    Object login(@Header("Authorization") String authorization, @Body SignInBody signInBody, Continuation<? super Response<String>> continuation);

    @POST("v1/user/bindMail")
    Object bindMail(@Header("Authorization") String authorization, @Body SignupBody signupBody, Continuation<? super Response<String>> continuation);

    /**
     * Action and email are both plain query values, so the email address appears in the request
     * URL.
     */
    @GET("v1/user/code")
    Object fetchVerificationCode(@Header("Authorization") String authorization, @Query("action") String action, @Query("email") String email, Continuation<? super Response<String>> continuation);

    /**
     * All four purchase values travel in the query string of a GET. Source is a string, while
     * plan, payment and platform are integers that are always sent.
     */
    @GET("/v1/payment/buy")
    Object buyPlan(@Header("Authorization") String authorization, @Query("plan") int plan, @Query("payment") int payment, @Query("source") String source, @Query("platform") int platform, Continuation<? super Response<String>> continuation);

    /** The member form (MemberListFragment2): a multipart body of email, token_uid and uploadimg. */
    @POST("v1/user/upload")
    Object uploadMember(@Header("Authorization") String authorization, @Body okhttp3.RequestBody body, Continuation<? super Response<String>> continuation);

    @GET("/v1/payment/user/order")
    Object fetchUserOrders(@Header("Authorization") String authorization, Continuation<? super Response<String>> continuation);

    /**
     * A null summary is dropped from the query, while a non-null one is sent as true or false.
     */
    @GET("/v1/payment/order")
    Object fetchPaymentOrder(@Header("Authorization") String authorization, @Query("uid") String uid, @Query("summary") Boolean summary, Continuation<? super Response<String>> continuation);

    @POST("/v1/payment/report")
    Object reportPayment(@Header("Authorization") String authorization, @Body kotlinx.serialization.json.JsonObject report, Continuation<? super Response<String>> continuation);
}
